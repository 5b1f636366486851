// Stand-in for the host platform: a header above a table with one statistics panel per column.
package com.intellij.database.run.ui.table.statisticsPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class StatisticsTableHeader extends JPanel {
  public static final int DEFAULT_POSITION = 0;
  public int position;
  private JTable myTable;
  private StatisticsColumnsControllerPanel myController;

  public StatisticsTableHeader() {
    super(new BorderLayout());
  }

  public JTable getTable() {
    return myTable;
  }

  public StatisticsColumnsControllerPanel getColumnsController() {
    return myController;
  }

  public void installTable(JTable table) {
    myTable = table;
    if (myController != null) remove(myController);
    myController = createColumnsController();
    add(myController, BorderLayout.CENTER);
  }

  protected StatisticsColumnsControllerPanel createColumnsController() {
    return new StatisticsColumnsControllerPanel(myTable);
  }

  /** Switches every column of the header to the mode (the header's mode toggle). */
  public void changeMode(StatisticsPanelMode mode) {
    myController.statisticsPanelMode = mode;
    myController.setMode(mode);
  }

  public class StatisticsColumnsControllerPanel extends JComponent implements TableColumnModelListener {
    protected final TableColumnModel tableColumnModel;
    protected final List<StatisticsPanel> columns = new ArrayList<>();
    protected Dimension myPreferredSize = new Dimension();
    protected StatisticsPanelMode statisticsPanelMode = StatisticsPanelMode.OFF;

    public StatisticsColumnsControllerPanel(JTable table) {
      tableColumnModel = table.getColumnModel();
    }

    public List<StatisticsPanel> getColumns() {
      return columns;
    }

    protected StatisticsPanel createColumn(int columnIndex) {
      StatisticsPanel panel = new StatisticsPanel(tableColumnModel.getColumn(columnIndex));
      columns.add(panel);
      add(panel);
      return panel;
    }

    protected Dimension computeMyPreferredSize() {
      int width = 0;
      int height = 0;
      for (StatisticsPanel column : columns) {
        width += column.myWidth;
        height = Math.max(height, column.myHeight);
      }
      return new Dimension(width, height);
    }

    protected void placeComponents() {
      int x = 0;
      for (StatisticsPanel column : columns) {
        column.setBounds(x, 0, column.myWidth, myPreferredSize.height);
        x += column.myWidth;
      }
    }

    public void setMode(StatisticsPanelMode mode) {
      for (StatisticsPanel column : columns) column.setMode(mode);
    }

    @Override
    public Dimension getPreferredSize() {
      return myPreferredSize;
    }

    @Override
    public void columnAdded(TableColumnModelEvent e) {
      createColumn(e.getToIndex());
      myPreferredSize = computeMyPreferredSize();
      placeComponents();
    }

    @Override
    public void columnRemoved(TableColumnModelEvent e) {
      remove(columns.remove(e.getFromIndex()));
      myPreferredSize = computeMyPreferredSize();
      placeComponents();
    }

    @Override
    public void columnMoved(TableColumnModelEvent e) {
      columns.add(e.getToIndex(), columns.remove(e.getFromIndex()));
      placeComponents();
    }

    @Override
    public void columnMarginChanged(ChangeEvent e) {
      placeComponents();
    }

    @Override
    public void columnSelectionChanged(ListSelectionEvent e) {
    }

    public class StatisticsPanel extends JComponent implements PropertyChangeListener {
      protected final TableColumn tableColumn;
      protected int myWidth;
      protected int myHeight;
      protected JPanel panel;
      protected final JPanel offStatisticsPanel = new JPanel();
      protected String compactStatisticsPanel;
      protected String detailedStatisticsPanel;

      public StatisticsPanel(TableColumn tableColumn) {
        this.tableColumn = tableColumn;
        setLayout(new BorderLayout());
      }

      public JPanel getPanel() {
        return panel;
      }

      protected void resetPanel(JPanel newPanel) {
        if (panel != null) remove(panel);
        panel = newPanel;
        add(newPanel, BorderLayout.CENTER);
        updateHeight();
      }

      public void updateHeight() {
        myHeight = getPreferredSize().height;
      }

      public void setMode(StatisticsPanelMode mode) {
        resetPanel(offStatisticsPanel);
      }

      protected String createCompactStatistics() {
        return null;
      }

      protected String createDetailedStatistics() {
        return null;
      }

      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        if ("width".equals(evt.getPropertyName())) {
          myWidth = tableColumn.getWidth();
          placeComponents();
        }
      }
    }
  }
}
