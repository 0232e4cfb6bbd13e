/*
 * Origins a follow update can be tagged with in CandidateFollowUpdateEvent.
 */
package app.election.candidate

enum class FollowSource {
    FromSummary,
    FromSingleDetail,
    FromH2h,
    FromList,
}
