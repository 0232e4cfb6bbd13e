package app.util

import af.a_2

 /**
  * Declares no members. Its only content is the String type argument.
  */
 class StringTypeToken : a_2<String>()
