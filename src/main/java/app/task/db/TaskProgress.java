/*
 * Plain mutable holder whose fields are all public and have matching getters and setters. It
 * carries a progress range (min, max, current), a label and a count, plus id, title, iconRes,
 * bgRes and type fields. No code here ties one group of fields to the other.
 */
package app.task.db;

public class TaskProgress {

	public int min;
	public int max;
	/**
	 * No setter keeps current within min and max, so a caller that needs that range must enforce
	 * it.
	 */
	public int current;
	public String label;
	public int count;

	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int val) {
		current = val;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getCount() {
		return count;
	}

	public String getLabel() {
		return label;
	}

	public void setCount(int count) {
		this.count = count;
	}

	// A ledger category: its id, title, icon, highlighted icon and type (expense or income).
	public int id;
	public String title;
	public int iconRes;
	public int bgRes;
	public int type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getIconRes() {
		return iconRes;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public int getBgRes() {
		return bgRes;
	}

	public void setBgRes(int bgRes) {
		this.bgRes = bgRes;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
