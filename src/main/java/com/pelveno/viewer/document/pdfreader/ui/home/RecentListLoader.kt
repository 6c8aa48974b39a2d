/*
 * Returns every recent entry from the repository, passed through the view model's recent-file
 * mapping.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto

internal fun loadAllRecent(model: HomeViewModel): ArrayList<DataFileDto> = model.mapRecentFile(model.dataRepository.getAllRecentNormal())
