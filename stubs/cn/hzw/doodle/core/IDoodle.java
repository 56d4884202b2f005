// Stand-in for the doodle library's board interface: the type its listeners receive.
package cn.hzw.doodle.core;

public interface IDoodle {
}
