/*
 * Flattens a Bukkit FileConfiguration into typed lookup maps keyed by the full dotted path.
 * pushData walks the top-level keys and check recurses into each section, so a nested value such
 * as messages.no-perm is stored under that whole path, and each section also records the names of
 * its direct children. The maps start empty and are filled only after pushData runs. A key may
 * appear in several maps when its value fits several types.
 */
package net.evvinia.configuration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigData {

    private final FileConfiguration configuration;
    private final Map<String,List<String>> dataSections;
    private final Map<String,String> dataString;
    private final Map<String,List<String>> dataList;
    private final Map<String,Boolean> dataBoolean;
    private final Map<String,Double> dataDoubles;
    private final Map<String,Integer> dataInteger;

    public ConfigData(FileConfiguration configuration) {
        this.configuration = configuration;
        this.dataSections = new HashMap<>();
        this.dataString = new HashMap<>();
        this.dataList = new HashMap<>();
        this.dataBoolean = new HashMap<>();
        this.dataInteger = new HashMap<>();
        this.dataDoubles = new HashMap<>();
    }

    public void pushData() {
        configuration.getKeys(false).forEach(this::check);
    }

    private void check(String key) {
        if(configuration.isString(key)) {
            dataString.put(key,configuration.getString(key));
        }
        if (configuration.isList(key)) {
            dataList.put(key,configuration.getStringList(key));
        }
        if (configuration.isBoolean(key)) {
            dataBoolean.put(key,configuration.getBoolean(key));
        }
        if (configuration.isInt(key)) {
            dataInteger.put(key,configuration.getInt(key));
        }
        // Integers are also stored as doubles, so a value of 5 appears as 5 in dataInteger and as
        // 5.0 in dataDoubles.
        if (configuration.isDouble(key) || configuration.isInt(key)) {
            dataDoubles.put(key,configuration.getDouble(key));
        }
        if(configuration.isConfigurationSection(key)) {
            ArrayList<String> sections = new ArrayList<>();
            configuration.getConfigurationSection(key).getKeys(false).forEach(section -> {
                sections.add(section);
                // Builds the child's full path, so key board and child title give board.title, and
                // recurses so that deeper levels are flattened too.
                check(String.join(".",key,section));
            });
            // Runs after the recursion, so nested sections are recorded before their parent.
            dataSections.put(key,sections);
        }
    }

    public FileConfiguration getConfiguration() {
        return configuration;
    }

    public Map<String, List<String>> getDataSections() {
        return dataSections;
    }

    public Map<String, String> getDataString() {
        return dataString;
    }

    public Map<String, List<String>> getDataList() {
        return dataList;
    }

    public Map<String, Boolean> getDataBoolean() {
        return dataBoolean;
    }

    public Map<String, Double> getDataDoubles() {
        return dataDoubles;
    }

    public Map<String, Integer> getDataInteger() {
        return dataInteger;
    }
}
