package options

/** The choices offered when a profile is edited. */
object ProfileOptions {
    object Body {
        /**
         * Both ends are included: 81 entries, from "140cm" to "220cm".
         */
        fun heightList(): List<String> = (140..220).map { "${it}cm" }

        fun weightList(): List<String> = (35..150).map { "${it}kg" }
    }
}
