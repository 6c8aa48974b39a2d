package com.pelveno.viewer.document.pdfreader.base.model

/**
 * Callback interface for Kotlin to handle file operation results and errors.
 */
interface ErrorCallBackKotlin
{
    /**
     * Called when the filename is invalid.
     *
     * @param file The [DataFileDto] object representing the file with an invalid filename.
     */
    fun invalidName(file: DataFileDto)

    /**
     * Called when the file already exists.
     *
     * @param file The [DataFileDto] object representing the file that already exists.
     */
    fun exists(file: DataFileDto)

    /**
     * Called when the Storage Access Framework (SAF) needs to be launched.
     *
     * @param file The [DataFileDto] object concerned.
     */
    fun launchSAF(file: DataFileDto)

    /**
     * Called when the Storage Access Framework (SAF) needs to be launched
     * for two files.
     *
     * @param files The first [DataFileDto] object concerned.
     * @param file The second [DataFileDto] object concerned.
     */
    fun launchSAF(files: DataFileDto, file: DataFileDto)

    /**
     * Called when an operation is done.
     *
     * @param file The [DataFileDto] object representing the file involved in the operation.
     * @param origin A flag passed along with the result.
     */
    fun done(file: DataFileDto, origin: Boolean)
}
