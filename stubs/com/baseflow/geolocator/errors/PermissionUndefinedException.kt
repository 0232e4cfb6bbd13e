// Stand-in for baseflow geolocator's error (the geolocator Android library is not served on Maven Central).
package com.baseflow.geolocator.errors

class PermissionUndefinedException : Exception("No location permissions are defined in the manifest.")
