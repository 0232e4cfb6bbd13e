package picker

/** Close in the location-permission dialog: nothing more to do. */
object PermissionCancelAction : () -> Unit {
    override fun invoke() {
    }
}
