/*
 * Orders comment models for the post details list. COMPARATOR_BY_SOLVED_COMMENT puts answer
 * comments first, then higher upvote counts, and falls back to creation time.
 * compareBySolvingOrder instead follows the key order in initialCommentKeySortTemplate, which must
 * be set before it is called.
 */
package com.lanrotro.plantix.forum.post.details.activity;

import com.lanrotro.plantix.forum.post.details.model.CommentModel;

import java.util.Comparator;
import java.util.List;

public class PostCommentModelSorter {
    public static final Comparator<CommentModel> COMPARATOR_BY_CHRONOLOGICAL_COMMENT = (m1, m2) -> Long.compare(m1.comment.getCreatedAt(), m2.comment.getCreatedAt());
    /**
     * Example: two non-answers with 5 and 2 upvotes compare as -1, so the 5-upvote comment comes
     * first; with equal counts the older comment comes first.
     */
    public static final Comparator<CommentModel> COMPARATOR_BY_SOLVED_COMMENT = (m1, m2) -> {
        if (m1.comment.isAnswer() && !m2.comment.isAnswer()) {
            return -1;
        } else if (!m1.comment.isAnswer() && m2.comment.isAnswer()) {
            return 1;
        } else if (m1.comment.getUpvoteCount() > m2.comment.getUpvoteCount()) {
            return -1;
        } else if (m1.comment.getUpvoteCount() < m2.comment.getUpvoteCount()) {
            return 1;
        } else {
            return COMPARATOR_BY_CHRONOLOGICAL_COMMENT.compare(m1, m2);
        }
    };
    public int initialSortType = -1;
    public List<String> initialCommentKeySortTemplate = null;

    final int compareBySolvingOrder(CommentModel lhs, CommentModel rhs) {
        // A key missing from the template gives -1, so such comments go after every listed one and
        // are ordered oldest first among themselves.
        int indexLhs = initialCommentKeySortTemplate.indexOf(lhs.comment.getKey());
        int indexRhs = initialCommentKeySortTemplate.indexOf(rhs.comment.getKey());
        if (indexLhs == -1 && indexRhs == -1) {
            return COMPARATOR_BY_CHRONOLOGICAL_COMMENT.compare(lhs, rhs);
        } else if (indexLhs == -1) {
            return 1;
        } else if (indexRhs == -1) {
            return -1;
        }
        return indexLhs >= indexRhs ? 1 : -1;
    }

}
