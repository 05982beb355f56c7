package com.lanrotro.plantix.core.community

import java.util.Locale

/**
 * Checks a community user name: not empty, at least one letter, not more digits than letters,
 * and no impersonation of the app (compared lower-cased and without white space).
 */
object UserNameValidator {

    enum class Result {
        VALID,
        INVALID_EMPTY,
        INVALID_NO_LETTERS,
        INVALID_TOO_MANY_DIGITS,
        INVALID_ILLEGAL_WORD,
    }

    private val ILLEGAL_SNIPPETS = listOf("plantix", "p1antix", "p1ant1x", "plant1x", "plantlx")
    private val ILLEGAL_WORDS = listOf("admin")

    @JvmStatic
    fun validate(userName: String): Result {
        val trimmed = userName.trim()
        if (trimmed.isEmpty()) return Result.INVALID_EMPTY
        val letters = trimmed.count { it.isLetter() }
        if (letters == 0) return Result.INVALID_NO_LETTERS
        if (trimmed.count { it.isDigit() } > letters) return Result.INVALID_TOO_MANY_DIGITS
        val compact = trimmed.lowercase(Locale.getDefault()).filterNot { it.isWhitespace() }
        if (ILLEGAL_SNIPPETS.any { compact.contains(it) } || compact in ILLEGAL_WORDS) {
            return Result.INVALID_ILLEGAL_WORD
        }
        return Result.VALID
    }
}
