package app.settings

import app.city.TagItem
import hotkey.CrimeDataRepository

class LoadTopicsCoroutine(private val viewModel: TopicsManagerViewModel) {
    suspend fun execute() {
        val list = mutableListOf<TagItem.HeaderTag>()
        // Each followed tag becomes one header, keeping the repository's order.
        CrimeDataRepository.getFollowTags().map { list.add(TagItem.HeaderTag(it.tag)) }
        viewModel.topicsLiveData.postValue(list)
    }
}
