/*
 * Plain holder for one task row: id, title, type, description, a float progress, a reward string,
 * status, rank and sort order. TaskStore builds these from query results and writes every field
 * back in saveTask.
 */
package app.task.db;

public class TaskRecord {

	public int id;
	public String title;
	public int type;
	public String description;
	public float progress;
	public String reward;
	public int status;
	public int rank;
	public int sortOrder;

	public int getId() {
		return id;
	}

	public void setTypeIndex(int arg) {
		
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public int getStatus() {
		return status;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public int getRank() {
		return rank;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public float getProgress() {
		return progress;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getReward() {
		return reward;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * The no-arg constructor leaves the numeric fields at zero and the strings null until setters
	 * fill them.
	 */
	public TaskRecord() {}

	public String getTitle() {
		return title;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	// The first argument is not stored; the stored id comes from the last one.
	public TaskRecord(int id, String title, int type, String description, float progress, String reward, int sortOrder, int rank, int status, int sort) {
		this.title = title;
		this.type = type;
		this.description = description;
		this.progress = progress;
		this.reward = reward;
		// TaskStore.queryTasks fills sortOrder, rank and status from its own query arguments
		// rather than from the row, so every record in one result shares these three values.
		this.sortOrder = sortOrder;
		this.rank = rank;
		this.status = status;
		// Example: new TaskRecord(5, ..., 9) gives getId() == 9.
		this.id = sort;
	}

}
