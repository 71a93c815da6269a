package iec.alchemistStone;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

/**
 * Named stores of numbered int records, as MIDP record stores keep them: ids start at 1. Each
 * store is one file in the app's private storage, so it outlives a restart.
 */
public class IECRecordStore {

	public boolean hasRecord(String name) {
		return load(name).size() > 0;
	}

	/** Writes record id; id = count + 1 adds one. */
	public void saveIntArry(String name, int id, int[] data) {
		Vector records = load(name);
		while (records.size() < id) {
			records.addElement(new int[0]);
		}
		records.setElementAt(data.clone(), id - 1);
		store(name, records);
	}

	/** Every record in id order, n ints each. */
	public int[][] readIntArrays(String name, int n) {
		Vector records = load(name);
		int[][] all = new int[records.size()][];
		for (int i = 0; i < all.length; i++) {
			all[i] = fit((int[]) records.elementAt(i), n);
		}
		return all;
	}

	/** Record id, n ints; a record that was never written reads as zeros. */
	public int[] readIntArray(String name, int id, int n) {
		Vector records = load(name);
		if (id < 1 || id > records.size()) {
			return new int[n];
		}
		return fit((int[]) records.elementAt(id - 1), n);
	}

	private static int[] fit(int[] record, int n) {
		int[] data = new int[n];
		System.arraycopy(record, 0, data, 0, Math.min(n, record.length));
		return data;
	}

	private static String file(String name) {
		return "rms_" + name;
	}

	private static Vector load(String name) {
		Vector records = new Vector();
		try (DataInputStream in = new DataInputStream(GameMID.gm.openFileInput(file(name)))) {
			int count = in.readInt();
			for (int i = 0; i < count; i++) {
				int[] record = new int[in.readInt()];
				for (int j = 0; j < record.length; j++) {
					record[j] = in.readInt();
				}
				records.addElement(record);
			}
		} catch (FileNotFoundException e) {
			// a store that was never written holds no record
		} catch (IOException e) {
			throw new IllegalStateException("record store " + name + " cannot be read", e);
		}
		return records;
	}

	private static void store(String name, Vector records) {
		try (DataOutputStream out = new DataOutputStream(GameMID.gm.openFileOutput(file(name),
				Context.MODE_PRIVATE))) {
			out.writeInt(records.size());
			for (int i = 0; i < records.size(); i++) {
				int[] record = (int[]) records.elementAt(i);
				out.writeInt(record.length);
				for (int j = 0; j < record.length; j++) {
					out.writeInt(record[j]);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("record store " + name + " cannot be written", e);
		}
	}
}
