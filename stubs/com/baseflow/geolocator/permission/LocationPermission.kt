// Stand-in for baseflow geolocator's permission levels (not served on Maven Central), weakest first.
package com.baseflow.geolocator.permission

enum class LocationPermission { denied, deniedForever, whileInUse, always }
