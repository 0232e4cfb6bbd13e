package bravilin

import app.floating.BaseFloatingController
import floatwindow.SdkManager
import assist.BaseFxHelper
import assist.FxHelper
import controller.FloatingControl
import handler.ViewHandler

internal class FxControl(helper: FxHelper) :
    BaseFloatingController<BaseFxHelper, ViewHandler<FxHelper>>(
        helper
    ), FloatingControl {

    override fun createPlatformProvider(helper: BaseFxHelper): ViewHandler<FxHelper> =
        FxViewController(helper as FxHelper, this)

    override fun cancelInternal() {
        super.cancelInternal()
        // After the base cancel runs, this controller is removed from SdkManager under the
        // helper's tag.
        SdkManager.unregister((helper as FxHelper).tag)
    }
}
