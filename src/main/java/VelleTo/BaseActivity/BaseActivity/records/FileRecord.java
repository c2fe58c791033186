/*
 * Holds one file's metadata in public fields set by the constructor, and reads the directory state
 * from the lowest bit of its flags.
 */
package VelleTo.BaseActivity.BaseActivity.records;

public class FileRecord {
	public String name;
	public String path;
	public long size;
	public int flags;
	public String owner;
	public int revision;
	public String checksum;

	public FileRecord(String id, String name, String path, long size, int flags, String owner, long modified, int revision, String checksum, String chk1, String chk2, String chk3, String chk4, String chk5, String chk6, String chk7, String chk8, String chk9, String chk10) {
		super();
		this.name = name;
		this.path = path;
		this.size = size;
		this.flags = flags;
		this.owner = owner;
		this.revision = revision;
		this.checksum = checksum;
	}

	@Override
	public String toString() {
		// Gives the default Object text of class name and hash code, not the field values.
		return super.toString();
	}

	public boolean isDirectory() {
		boolean flag = false;
		// Bit 0 decides: flags 5 gives 5 & 1 = 1, so true; flags 4 gives 0, so false.
		if (((flags & 0x0000000000000001) == 1) == true) {
			flag = true;
		}
		return flag;
	}

}
