package app.settings

/** Posts a follow-changed signal to the observer. */
class NotifyFollowChangedLambda(private val viewModel: LocalFollowCityViewModel)
    : Function0<Unit> {
    override fun invoke() {
        // Posts from any thread; rapid calls may merge into one delivery.
        viewModel.followChangedLiveData.postValue(true)
    }
}
