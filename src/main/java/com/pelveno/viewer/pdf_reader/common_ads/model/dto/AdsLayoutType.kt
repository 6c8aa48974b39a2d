/*
 * Lists three layout variants: normal, round-all and exit, with no extra data.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.dto

enum class AdsLayoutType{
    NORMAL_LAYOUT,
    ROUND_ALL_LAYOUT,
    EXIT_LAYOUT
}
