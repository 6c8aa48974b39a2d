/*
 * Enumerates the names of tracked events. Each constant's value holds the lowercase snake_case
 * string, so READ_FILE_PDF yields "read_file_pdf".
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.dto

enum class TrackingEventName constructor(val value: String){
    AD_STATUS("ad_status"),
    FAVORITE("favorite"),
    PREMIUM("premium"),
    NOTIFI_DEFAULT("notifi_default"),
    READ_FILE_WORD("read_file_word"),
    READ_FILE_PDF("read_file_pdf"),
    READ_FILE_PPT("read_file_ppt"),
    READ_FILE_EXCEL("read_file_excel"),
    READ_FILE_TXT("read_file_txt"),
    DAY_PAYMENT("day_payment"),
    OPEN_FILE_DEVICE("open_file_device"),
    OPEN_FILE_IN_APP("open_file_in_app"),
    DARK_MODE("dark_mode"),
    /**
     * The semicolon ends the constant list, so members could follow below.
     */
    FLOW_START("flow_start");


}
