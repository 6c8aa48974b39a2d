/*
 * Wraps a no-argument callback in a replaceable property.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.dto

data class CommonAdsAction(var action: () -> Unit)
