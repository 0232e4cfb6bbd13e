// Stand-in for the floating-window library (FloatingX; not served here): the window's distance to
// the screen edges, in dp.
package floatpadding

class PaddingConfig {
    var left = 0f
    var top = 0f
    var right = 0f
    var bottom = 0f
}
