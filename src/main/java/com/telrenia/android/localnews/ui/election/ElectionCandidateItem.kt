package com.telrenia.android.localnews.ui.election

import adapter.BaseListAdapter
import com.telrenia.android.localnews.model.election.ElectionCandidate

class ElectionCandidateItem :
    BaseListAdapter<ElectionCandidate>()
