package com.pelveno.viewer.document.pdfreader.base.exceptions

/* shell not run exceptions */
class SCRShellNotRunningException : Exception("Shell stopped running!")
