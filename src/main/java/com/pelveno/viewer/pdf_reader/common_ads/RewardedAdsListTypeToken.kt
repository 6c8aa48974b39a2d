/*
 * Lets Gson deserialize a JSON array into ArrayList<RewardedAdsDetails>, keeping its element type.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import com.google.gson.reflect.TypeToken
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.RewardedAdsDetails

class RewardedAdsListTypeToken : TypeToken<ArrayList<RewardedAdsDetails>>() {
}
