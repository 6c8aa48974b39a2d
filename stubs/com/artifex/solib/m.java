// Stand-in for the document engine's file stream (com.artifex.solib.m), a closed library: reads a
// file of the device.
package com.artifex.solib;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class m extends FileInputStream
{
    public m(String path) throws FileNotFoundException
    {
        super(path);
    }
}
