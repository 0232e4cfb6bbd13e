/*
 * Maps four object kinds to the integer codes 0 through 3, held in type.
 */
package com.telrenia.android.localnews.model

enum class ObjTypeEnum(val type:Int) {
  New(0),
  Post(1),
  Discuss(2),
  Video(3)
}
