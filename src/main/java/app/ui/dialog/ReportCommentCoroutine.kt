package app.ui.dialog

// submits the report, then marks the dialog as submitted and closes it
suspend fun ReportCommentDialog.reportComment() {
    AddAuthorCoroutine()
    this.submitted = true;
    dismiss()
}
