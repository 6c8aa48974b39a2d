/*
 * Lets a render driven by a MuPDF Cookie be cancelled: setCookie attaches the cookie, abort
 * forwards to it, and destroy drops the reference.
 */
package com.artifex.solib;

import com.artifex.mupdf.fitz.Cookie;

public class CookieRender extends SORender {
    private Cookie mCookie;

    public CookieRender() {
        super(0L);
    }

    public void setCookie(Cookie cookie) {
        mCookie = cookie;
    }

    // from SORender

    @Override
    public void abort() {
        // Calling abort before setCookie or after destroy does nothing.
        if (mCookie != null) {
            mCookie.abort();
        }
    }

    @Override
    public void destroy() {
        mCookie = null;
    }

    @Override
    public void finalize() throws Throwable
    {
    }
}
