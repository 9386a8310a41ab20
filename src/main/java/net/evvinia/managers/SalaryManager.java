/*
 * Holds per-player salary totals in memory, keyed by UUID; reads default to zero.
 */
package net.evvinia.managers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lombok.NonNull;

public class SalaryManager {
    Map<UUID, Integer> salary = new HashMap<>();

    public void addSalary(@NonNull UUID uuid, int salary) {
        // Absent entries start at the given amount; adding 5 then 3 stores 8.
        this.salary.put(uuid, this.salary.get(uuid) == null ? salary : this.salary.get(uuid) + salary);
    }

    public int getSalary(@NonNull UUID uuid) {
        return salary.getOrDefault(uuid, 0);
    }

    public void removeSalary(@NonNull UUID uuid) {
        salary.remove(uuid);
    }
}
