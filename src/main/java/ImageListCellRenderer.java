import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

	class ImageListCellRenderer implements ListCellRenderer {
		 
	


			
		// This is the only method defined by ListCellRenderer. Panels are
		// returned as they are, highlighted when selected
		@Override
		public Component getListCellRendererComponent(JList jlist, Object value,
		int cellIndex, boolean isSelected, boolean cellHasFocus)  {
		
		
			Color coloback = new Color(255,225,160);
			
			if (value instanceof JPanel) {

									
				Component component = (Component) value;
				component.setForeground(Color.white);
				component.setBackground(isSelected? coloback : Color.white);
				return component;
				
				
				
			} else {

				return new JLabel("???");

				}
		}
	}
