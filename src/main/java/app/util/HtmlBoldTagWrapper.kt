package app.util

class HtmlBoldTagWrapper() {

    fun wrap(suggestion: String, query: String): String {
        if (suggestion.isEmpty()) return suggestion
        if (query.isBlank()) return suggestion

        // The query is matched literally, not as a pattern
        val regex = Regex("(${Regex.escape(query)})", RegexOption.IGNORE_CASE)
        val match = regex.find(suggestion)?.value
        // Only the first case-insensitive match is bolded, keeping the suggestion's casing:
        // "Apple" with "ap" gives "<b>Ap</b>ple".
        return suggestion.replaceFirst(query, "<b>$match</b>", true)
    }
}
