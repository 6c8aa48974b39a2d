/*
 * Lists the outcomes an ad can report, each paired with a string value; for example, SHOWED
 * carries "Showed".
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.dto

enum class StatusAdsResult constructor(val value: String){
    LOAD_FAIL("LoadFailed"),
    CLOSE("Closed"),
    SHOWED("Showed"),
    LOADED("Loaded"),
    CLICKED("Clicked"),
    IMPRESSION("Impression"),
    SHOW_FAIL("ShowFailed"),
    TIME_OUT("TimeOut"),
    EXIST("Exist"),
    EXCEPTION("Exception"),
    REWARDED("Rewarded"),
}
