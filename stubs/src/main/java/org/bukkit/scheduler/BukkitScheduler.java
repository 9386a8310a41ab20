// Stand-in for the server's scheduler: delayed tasks on a tick clock that the host advances.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private record Task(long due, Runnable task) {
    }

    private final List<Task> tasks = new ArrayList<>();
    private long tick;
    private int lastId;

    /** Runs the task once, delay ticks from now; returns its id. */
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(tick + delay, task));
        return ++lastId;
    }

    /** Host side: moves the clock on by ticks and runs every task that falls due, earliest first. */
    public void advance(long ticks) {
        tick += ticks;
        List<Task> due = tasks.stream().filter(task -> task.due() <= tick).sorted(Comparator.comparingLong(Task::due)).toList();
        tasks.removeAll(due);
        due.forEach(task -> task.task().run());
    }
}
