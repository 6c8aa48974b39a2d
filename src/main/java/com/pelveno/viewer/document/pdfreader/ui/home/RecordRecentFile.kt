package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.RecentFileDto

suspend fun HomeViewModel.recordRecentFile(dataFileDto: DataFileDto) {
    // Each call stamps dateOpen with the current epoch milliseconds; the other fields are copied
    // from the opened file.
    val recentFileDto = RecentFileDto(
        path = dataFileDto.path,
        name = dataFileDto.name,
        date = dataFileDto.date,
        longSize = dataFileDto.longSize,
        fileType = dataFileDto.fileType,
        dateOpen = System.currentTimeMillis(),
        uriString = dataFileDto.uriString
    )
    dataRepository.saveRecentFile(recentFileDto)
}
