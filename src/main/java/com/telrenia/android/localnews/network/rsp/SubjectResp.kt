package com.telrenia.android.localnews.network.rsp

import xe.b_2

class SubjectResp(
  @b_2("subject_id") val subjectId: Long,
  @b_2("subject_name") val subjectName: String,
) {
  override fun equals(other: Any?): Boolean {
    return (other is SubjectResp) && subjectId == other.subjectId
  }

  // Equality is by id only, so the hash must be too.
  override fun hashCode(): Int = subjectId.hashCode()
}
