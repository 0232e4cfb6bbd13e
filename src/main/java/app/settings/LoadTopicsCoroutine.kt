/*
 * Builds header tags from the tags followed in NewsTagRepository and posts them to the view
 * model's topics LiveData; invoking it as a coroutine block runs the same load.
 */
package app.settings

import app.city.TagItem
import hotkey.NewsTagRepository

class LoadTopicsCoroutine(private val viewModel: TopicsManagerViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch block of TopicsManagerActivity's load. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = execute()

    suspend fun execute() {
        val list = mutableListOf<TagItem.HeaderTag>()
        // map serves only to append each tag; its result is discarded.
        NewsTagRepository.getFollow().map { list.add(TagItem.HeaderTag(it.tag)) }
        viewModel.topicsLiveData.postValue(list)
    }
}
