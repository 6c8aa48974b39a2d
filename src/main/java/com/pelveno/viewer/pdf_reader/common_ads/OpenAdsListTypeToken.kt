/*
 * Lets Gson deserialize a JSON array into ArrayList<OpenAdsDetails>, keeping its element type.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import com.google.gson.reflect.TypeToken
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.OpenAdsDetails

class OpenAdsListTypeToken : TypeToken<ArrayList<OpenAdsDetails>>() {}
