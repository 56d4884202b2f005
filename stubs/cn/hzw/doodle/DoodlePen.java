// Stand-in for the doodle library's pens.
package cn.hzw.doodle;

public enum DoodlePen {
    BRUSH, ERASER
}
