// Stand-in for the doodle library's shapes: only free-hand strokes.
package cn.hzw.doodle;

public enum DoodleShape {
    HAND_WRITE
}
