package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

class SubjectResp(
  @SerializedName("subject_id") val subjectId: Long,
  @SerializedName("subject_name") val subjectName: String,
) {
  override fun equals(other: Any?): Boolean {
    return (other is SubjectResp) && subjectId == other.subjectId
  }

  // Equality is by id only, so the hash must be too.
  override fun hashCode(): Int = subjectId.hashCode()
}
