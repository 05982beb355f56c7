package com.lanrotro.plantix.domain.community

/**
 * A user's vote as a value (1 up, -1 down, 0 none) and what a change of it does to the counts; the
 * members the older comment repository calls, with the bodies of the old sign-in helper
 * (auth/PlantixAuth.java, not built).
 */
object VoteValueHelper {

    /**
     * Pressing the vote already given returns 0, which clears it; otherwise it returns +1 for an
     * upvote or -1 for a downvote.
     */
    @JvmStatic
    fun getVoteValue(myVote: MyVote, upvote: Boolean): Int {
        if ((myVote.isUpvoted && upvote) || (myVote.isDownvoted && !upvote)) {
            return 0
        }
        return if (upvote) 1 else -1
    }

    /**
     * When the count is already 0, a previous upvote is treated as absent so the count cannot drop
     * below 0. For example count 5, old 0, new 1 gives 6; count 5, old 1, new 0 gives 4; count 0,
     * old 1, new 0 stays 0.
     */
    @JvmStatic
    fun getUpvoteCount(count: Int, oldVote: Int, newVote: Int): Int {
        interval(oldVote)
        interval(newVote)
        val previousVote = if (count != 0 || oldVote != 1) oldVote else 0
        return count + (maxOf(0, newVote) - maxOf(0, previousVote))
    }

    /**
     * Downvotes are counted as a positive number. For example count 2, old 0, new -1 gives 3;
     * count 2, old -1, new 0 gives 1; count 0, old -1, new 0 stays 0.
     */
    @JvmStatic
    fun getDownvoteCount(count: Int, oldVote: Int, newVote: Int): Int {
        interval(oldVote)
        interval(newVote)
        val min = if (count == 0 && oldVote == -1) 0 else minOf(0, oldVote)
        return count + (min - minOf(0, newVote))
    }

    private fun interval(vote: Int) {
        require(vote in -1..1) { "Integer value is not in the closed interval of [-1;1]. Is: $vote" }
    }
}
