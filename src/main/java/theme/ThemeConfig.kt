package theme

/** The texts of the app's current theme. */
object ThemeConfig {
    class Theme(val title: String)

    /**
     * There is one fixed theme, and its title never changes at runtime.
     */
    val current = Theme("提示")
}
