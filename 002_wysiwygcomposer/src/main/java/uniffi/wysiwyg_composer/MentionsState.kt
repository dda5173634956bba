/*
 * Holds what getMentionsState() reports: mentioned ids and aliases by kind, and an at-room flag.
 */
package uniffi.wysiwyg_composer

data class MentionsState (
    var `userIds`: List<String>,
    var `roomIds`: List<String>,
    var `roomAliases`: List<String>,
    var `hasAtRoomMention`: Boolean
)
