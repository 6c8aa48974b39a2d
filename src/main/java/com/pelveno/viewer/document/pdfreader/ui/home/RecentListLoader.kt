package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto

/**
 * Recent entries are fetched from the repository, then shaped by mapRecentFile.
 */
internal fun loadAllRecent(model: HomeViewModel): List<DataFileDto> = model.mapRecentFile(model.dataRepository.getAllRecentNormal())
