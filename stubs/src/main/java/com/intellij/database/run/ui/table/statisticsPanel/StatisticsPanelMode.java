// Stand-in for the host platform: how much a statistics header shows.
package com.intellij.database.run.ui.table.statisticsPanel;

public enum StatisticsPanelMode { OFF, COMPACT, DETAILED }
