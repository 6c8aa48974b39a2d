// Stand-in for the document engine's document (com.artifex.solib.SODoc), a closed native library
// that no registry serves. It decodes no document format: it reads the file's bytes as text and
// makes a page of each part between form feeds, starting a new page every LINES_PER_PAGE lines.
// For a spreadsheet the pages are its sheets.
package com.artifex.solib;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SODoc
{
    public static final int LINES_PER_PAGE = 40;

    private final List<String[]> mPages = new ArrayList<>();

    public SODoc(String path) throws IOException
    {
        String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        String[] parts = text.split("\f", -1);
        int count = parts.length;
        // A form feed that ends the file starts no page.
        if (count > 1 && parts[count - 1].isEmpty())
            count--;
        for (int i = 0; i < count; i++)
        {
            String[] lines = parts[i].split("\r\n|\r|\n", -1);
            for (int start = 0; start == 0 || start < lines.length; start += LINES_PER_PAGE)
                mPages.add(Arrays.copyOfRange(lines, start, Math.min(start + LINES_PER_PAGE, lines.length)));
        }
    }

    /** Page count. */
    public int r()
    {
        return mPages.size();
    }

    public SOPage getPage(int index, SOPageListener listener)
    {
        return new SOPage(mPages.get(index));
    }

    public void movePage(int from, int to)
    {
        mPages.add(to, mPages.remove(from));
    }

    /** Closes the document. */
    public void N()
    {
        mPages.clear();
    }

    /** Whether the document may be printed; this engine reads no permissions, so every one may. */
    public boolean k()
    {
        return true;
    }
}
