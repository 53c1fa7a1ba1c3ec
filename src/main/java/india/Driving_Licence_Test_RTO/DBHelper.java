/*
 * Stores a multilingual question bank (categories, questions, answer options) in SQLite, along
 * with test sessions, per-question answers, notifications and a per-table last-update date.
 * Content arrives through the insert_* methods, each of which deletes any row with the same key
 * and then inserts, so a repeated call replaces the row. During a test, callers draw random
 * question ids, record each answer as a Results row tagged ResultFlag 1 or 2, and save session
 * progress in Test. The scoring and filter queries then count Results rows whose text status is
 * 'true', 'false' and so on. Every method asks the helper for a database on each call; most catch
 * their own exceptions and return a default.
 */
package india.Driving_Licence_Test_RTO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Each call opens its database through getReadableDatabase or getWritableDatabase. Methods that
 * return a Cursor leave it open for the caller to close. insertNotifications, getAllNotes,
 * deleteNotification, deleteRaw and UpdateRows close the database afterwards, and SQLiteOpenHelper
 * reopens it on the next get call.
 */
public class DBHelper extends SQLiteOpenHelper {
	static private String DB_PATH = "/data/data/india.Driving_Licence_Test_RTO/databases/";
	/**
	 * File name handed to SQLiteOpenHelper, which opens or creates it in the app's database
	 * directory.
	 */
	private static String DB_NAME = "RTO.db";
	/**
	 * Kept so getVersion can build a second helper on the same context.
	 */
	Context ctx = null;

	public DBHelper(Context context) {
		// Schema version 6 is written into the database file. SQLiteOpenHelper calls onCreate when
		// the stored version is 0 and onUpgrade when it is lower than 6.
		super(context, DB_NAME, null, 6);
		this.ctx = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each statement uses "if not exists", so a table that is already present keeps its rows
		// and columns unchanged. Most flag-like columns are text and are compared with the strings
		// 'true', 'false' or '1' in the queries below.
		db.execSQL("create table if not exists QuestionCategory"
				+ "(QuestionCategoryId integer PRIMARY KEY NOT NULL,"
				+ "QuestionCategoryName text,"
				+ "ParentQuestionCategoryId text,"
				+ " QuestionCategoryName_GU text,"
				+ " QuestionCategoryName_HI text,"
				+ " QuestionCategoryName_TE text,"
				+ " QuestionCategoryName_MR text,"
				+ "Image text," + " Description text,"
				+ " Description_GU text,"
				+ "Description_HI text," + " Description_TE text,"
				+ " Description_MR text," + " IsActive text NOT NULL,"
				+ "ModifiedDate text," + "ActiveCategory text NOT NULL" + ")");

		// Link table that ties one QuestionId to one QuestionCategoryId per row. The random draw,
		// the category counts and getQuestionCategoryID all go through it.
		db.execSQL("create table if not exists QuestionCategoryDetail"
				+ "(QuestionCategoryDetailId integer PRIMARY KEY,"
				+ "QuestionCategoryId number,"
				+ "QuestionId number NOT NULL, ModifiedDate text" + ")");
		// Holds a label and a description in five columns each. The read methods choose the suffix
		// (_GU, _HI, _TE, _MR, or none) from a language name. HideInMocktest is text, and the mock
		// draw keeps only rows equal to 'false'.
		db.execSQL("create table if not exists QuestionMaster"
				+ "(QuestionID integer PRIMARY KEY NOT NULL,"
				+ "QuestionLabel text,"
				+ "QuestionLabel_GU text,"
				+ "QuestionLabel_HI text,"
				+ "QuestionLabel_TE text,"
				+ "QuestionLabel_MR text,"
				+ "QuestionDescription text,"
				+ "QuestionDescription_GU text,"
				+ "QuestionDescription_HI text,"
				+ "QuestionDescription_TE text,"
				+ "QuestionDescription_MR text,"
				+ "QuestionTypeId number,"
				+ "QuestionImage text,"
				+ "HideInMocktest text, ModifiedDate text" + ")");
		// IsCorrectOption holds 'true' for a correct option. A question can have several, which
		// getCountToSelectOption and getColletionOfTrueOptionId count or list.
		db.execSQL("create table if not exists QuestionOptions"
				+ "(QuestionOptionID integer PRIMARY KEY NOT NULL,"
				+ "QuestionId number NOT NULL,"
				+ "OptionText text, OptionImage text, OptionText_GU text,"
				+ "OptionText_HI text,"
				+ "OptionText_TE text,"
				+ "OptionText_MR text, IsCorrectOption text NOT NULL, ModifiedDate text"
				+ ")");

		db.execSQL("create table if not exists QuestionType"
				+ "(QuestionTypeId integer PRIMARY KEY NOT NULL,"
				+ "QuestionTypeName text NOT NULL" + ")");
		// Has no key; insert_test keeps one row per TestID by deleting before inserting. TestType
		// 1 or 2 picks the branch in getSessionCounter and getRandumNumber. TestStatus 3 marks a
		// finished test, which the dashboard queries select and insert_test refuses to overwrite.
		db.execSQL("create table if not exists Test"
				+ "(TestID  integer,"
				+ "TestStartDatetime Datetime,"
				+ " TestType number,"
				+ "TestStatus number,"
				+ "LastQuestionNumber number,"
				+ "PauseTime text," + "QuestionCategoryId number" + ")");
		db.execSQL("create table if not exists user" + "(learnerID number,"
				+ "Title text," + "FORENAME text," + "SURNAME text,"
				+ "HOUSE_FLATNUMBERID text," + "STREETNAME text,"
				+ "TOWN_CITY text," + "POSTCODE text," + "CONTACT_NUMBER text,"
				+ "EMAIL text," + "GearboxTypeId number,"
				+ "InstructorTypeId number," + "PrefferedDateTime text,"
				+ "Message text" + ")");
		// One row per answered question. Rows with ResultFlag 1 come from
		// insert_start_theory_result and carry QuestionFlagStatus. Rows with ResultFlag 2 come
		// from insert_practice_theory_result and carry TestOrder. ResultStatus is the text that
		// getResultsSet filters on: 'true', 'false', 'unAttempt' or 'unflaged'.
		db.execSQL("create table if not exists Results"
				+ "(TestID integer not null," + "TestOrder number,"
				+ "QuestionID number NOT NULL,"
				+ "CategoryDetailId number NOT NULL," + "ResultStatus text,"
				+ "checkedOption text,"
				+ "QuestionFlagStatus text," + "ResultFlag number"
				+ ")");

		// One row per table name with a yyyy-MM-dd text date. createVersionTable fills it,
		// updateVersionTable moves the date forward, and getDataTocheckUpdate reads it.
		db.execSQL("create table if not exists Version"
				+ "(TableName TEXT," + "LastUpdatedDateTime TEXT,"
				+ "ActiveCategory text NOT NULL" + ")");

		// Time defaults to SQLite's CURRENT_TIMESTAMP text (UTC, year first). Sorting that text in
		// getAllNotes therefore orders notifications by when they were inserted.
		db.execSQL("create table if not exists Notification"
				+ "(NotificationID TEXT PRIMARY KEY NOT NULL,Title TEXT NOT NULL,"
				+ "Description TEXT,Screen_Name TEXT,"
				+ "NotificationURL TEXT," + "Big_Picture TEXT,"
				+ "Time TEXT DEFAULT CURRENT_TIMESTAMP" + ")");
	}

	/**
	 * The body is empty, so a version change leaves every existing table as it is and does not
	 * call onCreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}

	/**
	 * Replaces the category row with this id. All values arrive as strings and are stored as
	 * given.
	 */
	public void insert_category(String QuestionCategoryId,
			String QuestionCategoryName, String Questioncategoryname_gu,
			String Questioncategoryname_hi, String Questioncategoryname_te,
			String Questioncategoryname_mr, String Image, String Description,
			String description_gu, String description_hi,
			String description_te, String description_mr, String IsActive,
			String ModifiedDate, String ActiveCategory) {

		try {
			SQLiteDatabase db = this.getWritableDatabase();

			// A plain insert with an existing primary key fails: SQLiteDatabase.insert logs the
			// error and returns -1. Deleting the old row first turns the insert into a replace.
			db.execSQL("delete from QuestionCategory where QuestionCategoryId=?",
					new Object[] { QuestionCategoryId });
			ContentValues cv = new ContentValues();
			cv.put("QuestionCategoryId", QuestionCategoryId);
			cv.put("QuestionCategoryName", QuestionCategoryName);
			cv.put("QuestionCategoryName_GU", Questioncategoryname_gu);
			cv.put("QuestionCategoryName_HI", Questioncategoryname_hi);
			cv.put("QuestionCategoryName_TE", Questioncategoryname_te);
			cv.put("QuestionCategoryName_MR", Questioncategoryname_mr);
			cv.put("Image", Image);
			cv.put("Description", Description);
			cv.put("Description_GU", description_gu);
			cv.put("Description_HI", description_hi);
			cv.put("Description_TE", description_te);
			cv.put("Description_MR", description_mr);
			cv.put("IsActive", IsActive);
			cv.put("ModifiedDate", ModifiedDate);
			cv.put("ActiveCategory", ActiveCategory);
			db.insert("QuestionCategory", null, cv);
		} catch (Exception e) {
			// Any failure is only logged; the caller gets no signal and the previous row may
			// already be gone.
			Log.e("error:", e.getMessage());
		}
	}

	/**
	 * Same delete-then-insert pattern, keyed on QuestionCategoryDetailId, so one question can be
	 * linked to several categories through different detail ids.
	 */
	public void insert_QuestionCategoryDetail(String QuestionCategoryId,
			String QuestionCategoryDetailId, String QuestionId,
			String ModifiedDate) {

		try {
			SQLiteDatabase db = this.getWritableDatabase();

			db.execSQL("delete from QuestionCategoryDetail "
					+ "where QuestionCategoryDetailId=?",
					new Object[] { QuestionCategoryDetailId });

			ContentValues cv = new ContentValues();
			cv.put("QuestionCategoryId", QuestionCategoryId);
			cv.put("QuestionCategoryDetailId", QuestionCategoryDetailId);
			cv.put("QuestionId", QuestionId);
			cv.put("ModifiedDate", ModifiedDate);
			db.insert("QuestionCategoryDetail", null, cv);
		} catch (Exception e) {
			Log.e("error:", e.getMessage());
		}

	}

	public void insert_QuestionMaster(String QuestionId, String QuestionLabel,
			String questionlabel_gu, String questionlabel_hi,
			String questionlabel_te, String questionlabel_mr,
			String Description, String description_gu, String description_hi,
			String description_te, String description_mr,
			String QuestionTypeId, String Image, String HideInMocktest,
			String ModifiedDate) {

		try {
			SQLiteDatabase db = this.getWritableDatabase();

			// The delete runs before the values are built. If a later step throws, the old
			// question is removed and nothing replaces it.
			db.execSQL("delete from QuestionMaster where QuestionID=?",
					new Object[] { QuestionId });

			ContentValues cv = new ContentValues();

			cv.put("QuestionID", QuestionId);
			// Line breaks become spaces, so each label and description is stored on one line. A
			// null label or description throws a NullPointerException here, after the delete above
			// has run.
			cv.put("QuestionLabel", QuestionLabel.replace("\n", " "));
			cv.put("QuestionLabel_GU", questionlabel_gu.replace("\n", " "));
			cv.put("QuestionLabel_HI", questionlabel_hi.replace("\n", " "));
			cv.put("QuestionLabel_TE", questionlabel_te.replace("\n", " "));
			cv.put("QuestionLabel_MR", questionlabel_mr.replace("\n", " "));
			cv.put("QuestionDescription", Description.replace("\n", " "));
			cv.put("QuestionDescription_GU", description_gu.replace("\n", " "));
			cv.put("QuestionDescription_HI", description_hi.replace("\n", " "));
			cv.put("QuestionDescription_TE", description_te.replace("\n", " "));
			cv.put("QuestionDescription_MR", description_mr.replace("\n", " "));
			cv.put("HideInMocktest", HideInMocktest);
			cv.put("QuestionTypeId", QuestionTypeId);
			cv.put("QuestionImage", Image);
			cv.put("ModifiedDate", ModifiedDate);
			db.insert("QuestionMaster", null, cv);
		} catch (Exception e) {
			Log.e("error:", e.getMessage());
		}

	}

	public void insert_answerlist(String QuestionOptionID, String QuestionId,
			String OptionText, String OptionText_GU, String OptionText_HI,
			String OptionText_TE, String OptionText_MR, String OptionImage,
			String IsCorrectOption, String ModifiedDate) {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			// Keyed on QuestionOptionID; the question id it belongs to is stored alongside it,
			// unchanged.
			db.execSQL("delete from QuestionOptions"
					+ " where QuestionOptionID=?", new Object[] { QuestionOptionID });
			ContentValues cv = new ContentValues();
			cv.put("QuestionOptionID", QuestionOptionID);
			cv.put("QuestionId", QuestionId);
			// Newlines are replaced with spaces as in insert_QuestionMaster. A null text argument
			// throws here and leaves the option deleted.
			cv.put("OptionText", OptionText.replace("\n", " "));
			cv.put("OptionText_GU", OptionText_GU.replace("\n", " "));
			cv.put("OptionText_HI", OptionText_HI.replace("\n", " "));
			cv.put("OptionText_TE", OptionText_TE.replace("\n", " "));
			cv.put("OptionText_MR", OptionText_MR.replace("\n", " "));
			cv.put("OptionImage", OptionImage);
			cv.put("IsCorrectOption", IsCorrectOption);
			cv.put("ModifiedDate", ModifiedDate);
			db.insert("QuestionOptions", null, cv);

		} catch (Exception e) {
			Log.e("Error Option Insert :", e.getMessage());
		}
	}

	/**
	 * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails, for example on
	 * a null title, since Title is NOT NULL.
	 */
	public long insertNotifications(String title_, String desc_,
			String img_url, String url_, String sc_name) {
		SQLiteDatabase db = this.getWritableDatabase();
		long _id = 0;
		ContentValues cv = new ContentValues();
		// the table's NotificationID key is NOT NULL and has no default: the next number, which
		// getAllNotes reads back as the id that getNotifications, update and delete look up
		cv.put("NotificationID", String.valueOf(DatabaseUtils.longForQuery(db,
				"SELECT IFNULL(MAX(CAST(NotificationID AS INTEGER)), 0) + 1 FROM Notification", null)));
		cv.put("Title", title_);
		cv.put("Description", desc_);
		cv.put("Big_Picture", img_url);
		cv.put("NotificationURL", url_);
		cv.put("Screen_Name", sc_name);
		_id = db.insert("Notification", null, cv);
		// Closing here closes the database object the helper shares. The next get call in any
		// method reopens it.
		db.close();
		return _id;
	}

	/**
	 * Expects a notification with this id to exist. NotificationID is stored as text, so the id is
	 * matched as text: for example, id 10 matches "10".
	 */
	public Notifications getNotifications(long id) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query("Notification", new String[] {
				"NotificationID", "Title", "Description", "Screen_Name",
				"Big_Picture", "NotificationURL", "Time" }, "NotificationID=?", // selection
				new String[] { String.valueOf(id) }, // selectionArgs
				null, null, null, null);

		// With no matching row, moveToFirst returns false and the getInt/getString reads below
		// throw, because the cursor is not on a row.
		if (cursor != null)
			cursor.moveToFirst();

		Notifications notes = new Notifications(cursor.getInt(cursor
				.getColumnIndex("NotificationID")), cursor.getString(cursor
				.getColumnIndex("Title")), cursor.getString(cursor
				.getColumnIndex("Description")), cursor.getString(cursor
				.getColumnIndex("Screen_Name")), cursor.getString(cursor
				.getColumnIndex("Big_Picture")), cursor.getString(cursor
				.getColumnIndex("NotificationURL")), cursor.getString(cursor
				.getColumnIndex("Time")));

		cursor.close();

		return notes;
	}

	// getting all notifications, newest first
	public List<Notifications> getAllNotes() {
		// Builds the list in cursor order; an empty table gives an empty list.
		List<Notifications> notes = new ArrayList<Notifications>();
		String selectQuery = "SELECT  * FROM Notification ORDER BY Time DESC";

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Notifications nt = new Notifications();
				// getInt parses the numeric text key, for example "10" becomes 10. That is the id
				// the update and delete methods send back as text.
				nt.setId(cursor
						.getInt(cursor.getColumnIndex("NotificationID")));
				nt.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
				nt.setDescription(cursor.getString(cursor
						.getColumnIndex("Description")));
				nt.setScreenName(cursor.getString(cursor
						.getColumnIndex("Screen_Name")));
				nt.setBigPicture(cursor.getString(cursor
						.getColumnIndex("Big_Picture")));
				nt.setUrl(cursor.getString(cursor
						.getColumnIndex("NotificationURL")));
				nt.setTimestamp(cursor.getString(cursor.getColumnIndex("Time")));

				notes.add(nt);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return notes;
	}

	// Updating the title of a single notification
	public int updateNotification(Notifications note) {
		// Only Title is written. The return value is the number of rows changed: 0 if no
		// notification has that id, 1 otherwise.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Title", note.getTitle());

		return db.update("Notification", values, "NotificationID = ?",
				new String[] { String.valueOf(note.getId()) });
	}

	// Deleting a single notification
	public void deleteNotification(Notifications tag) {
		// Deleting an id that is not present changes nothing.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("Notification", "NotificationID = ?",
				new String[] { String.valueOf(tag.getId()) });
		db.close();
	}

	// getting notification count
	public int getNotificationCount() {
		// Counts by loading every row into a cursor and reading its size; an empty table gives 0.
		String countQuery = "SELECT  * FROM Notification";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);

		// return count
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * The table and column names become part of the SQL text, while the value is bound as a
	 * parameter. A bad name raises an exception that is logged and dropped.
	 */
	public void deleteRaw(String tableName, String columnArg, String columnValue){
		try{
			SQLiteDatabase db = this.getWritableDatabase();
			String sqll = "DELETE FROM " + tableName + " WHERE " + columnArg + "=?";
			db.execSQL(sqll, new Object[] { columnValue });
			db.close();

		}catch(Exception e ){
			Log.e("Error in delete raw:",e.getMessage());
		}
	}

	/**
	 * There is no WHERE clause, so every row of the table gets the text '0' in that column.
	 */
	public void UpdateRows(String tableName, String columnArg){
		try{
			SQLiteDatabase db = this.getWritableDatabase();
			String sqll = "UPDATE " + tableName + " SET " + columnArg + " = '0'";
			db.execSQL(sqll);
			Log.e("sqllll :::::", sqll);
			db.close();

		}catch(Exception e ){
			Log.e("Error in UPDATE raw:",e.getMessage());
		}
	}

	/**
	 * Sets the named table's Version date to today. If no row has that TableName, the UPDATE
	 * matches nothing and nothing changes.
	 */
	public void updateVersionTable(String table) {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			// Date.toString output is passed to convertCurrentDate, which parses that layout back
			// and formats it as yyyy-MM-dd before it is placed between the quotes.
			String sqlCommand = "UPDATE Version SET LastUpdatedDateTime = '"+convertCurrentDate(String.valueOf(Calendar.getInstance().getTime()))+"'WHERE TableName = ?";
			db.execSQL(sqlCommand, new Object[] { table });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the LastQuestionNumber saved for the session, or 1 when no row matches or testType
	 * is neither 1 nor 2. For example, a type 1 Test row with TestID 4 and LastQuestionNumber 12
	 * gives 12 for testid 4.
	 */
	public int getSessionCounter(int testid, int testType, String QuestionCategoryId) {
		int counter = 1;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			if (testType == 1) {
				cursor = db.rawQuery("select * from Test where TestType=1 and TestID=" + testid + "", null);
				if (cursor.moveToFirst()) {
					counter = Integer.parseInt(cursor.getString(cursor.getColumnIndex("LastQuestionNumber")));
				}
			}
			// A practice session is also matched on its category, so the same TestID can hold
			// separate progress per category.
			if (testType == 2) {
				cursor = db.rawQuery("select * from Test where TestType=2 and QuestionCategoryId=?"
						+ " and TestID=" + testid, new String[] { QuestionCategoryId });
				if (cursor.moveToFirst()) {
					counter = Integer.parseInt(cursor.getString(cursor.getColumnIndex("LastQuestionNumber")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) cursor.close();
		return counter;
	}

	/**
	 * Returns up to size question ids in random order; fewer come back if fewer questions qualify.
	 * For testType 2, flag is the QuestionCategoryId to draw from.
	 */
	public ArrayList<Integer> getRandumNumber(int testType, String flag, int size, String language) {
		String condition = "";
		ArrayList<Integer> questionIds = new ArrayList<Integer>();
		Cursor cursor2 = null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			if (testType == 1) {
				// The chosen label column must be non-empty, so only questions translated into the
				// requested language are drawn.
				if (language.equalsIgnoreCase("English")) {
					condition = "QuestionLabel" + " !=''";
				} else if (language.equalsIgnoreCase("Hindi")) {
					condition = "QuestionLabel_HI" + " !='' ";
				} else if (language.equalsIgnoreCase("Gujarati")) {
					condition = "QuestionLabel_GU" + " !='' ";
				} else if (language.equalsIgnoreCase("Telugu")) {
					condition = "QuestionLabel_TE" + " !='' ";
				} else if (language.equalsIgnoreCase("Marathi")) {
					condition = "QuestionLabel_MR" + " !='' ";
				}
				// The mock draw takes questions linked to any category whose ActiveCategory is 1
				// and whose HideInMocktest is 'false'. The join yields one row per category link,
				// so a question linked to two active categories can be returned twice.
				cursor2 = db.rawQuery(
						"SELECT QM.QuestionID FROM QuestionCategory QC INNER JOIN QuestionCategoryDetail QCD ON QCD.QuestionCategoryId = QC.QuestionCategoryId INNER JOIN QuestionMaster QM ON QM.QuestionID = QCD.QuestionId"
								+ " WHERE QC.ActiveCategory=1 and " + condition + " and HideInMocktest=" + "'"
								+ "false" + "' ORDER BY RANDOM() LIMIT " + size + "", null);
				while (cursor2.moveToNext()) {
					int cid = Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("QuestionID")));
					questionIds.add(cid);
				}
			}
			if (testType == 2) {
				if (language.equalsIgnoreCase("English")) {
					condition = "QuestionLabel" + " !='' ";
				} else if (language.equalsIgnoreCase("Hindi")) {
					condition = "QuestionLabel_HI" + " !='' ";
				} else if (language.equalsIgnoreCase("Gujarati")) {
					condition = "QuestionLabel_GU" + " !='' ";
				} else if (language.equalsIgnoreCase("Telugu")) {
					condition = "QuestionLabel_TE" + " !='' ";
				} else if (language.equalsIgnoreCase("Marathi")) {
					condition = "QuestionLabel_MR" + " !='' ";
				}

				// The practice draw uses an IN subquery, so each question id appears at most once
				// even if it is linked to the category more than once.
				cursor2 = db.rawQuery("select questionID as QuestionId from QuestionMaster where " + condition
						+ " and questionID " + "in (select questionId from QuestionCategoryDetail where"
						+ " QuestionCategoryId=?) ORDER BY RANDOM() LIMIT " + size + "", new String[] { flag });
				while (cursor2.moveToNext()) {
					int cid = Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("QuestionId")));
					questionIds.add(cid);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor2 != null) cursor2.close();
		return questionIds;
	}

	/**
	 * Counts every question row regardless of language or category; 0 when the table is empty.
	 */
	public int getTotalNumberOfQuestionCount() {
		Cursor cursor = null;
		int counter = 0;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery("select * from QuestionMaster", null);
			if (cursor.moveToFirst()) {
				counter = cursor.getCount();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) cursor.close();
		return counter;
	}

	/**
	 * Looks the Version table up in sqlite_master and returns true if it exists, false if it is
	 * absent or the query fails.
	 */
	public boolean checkTableExists() {
		boolean itExists = false;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(
					"SELECT * FROM sqlite_master WHERE name ='Version' and type='table'",
					null);

			if (cursor.moveToFirst()) {
				if (cursor.getCount() > 0) {
					itExists = true;
				} else {
					itExists = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) cursor.close();
		return itExists;
	}

	/**
	 * Seeds Version with one row for every table currently in the database, each starting from the
	 * same fixed date string.
	 */
	public void createVersionTable() {
		ArrayList<String> tables = new ArrayList<String>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(
					"SELECT name FROM sqlite_master WHERE type='table'", null);

			// sqlite_master lists every table in the file, so Version itself and any other table
			// present also get a row.
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					tables.add(cursor.getString(0));
					cursor.moveToNext();
				}
			}
			Log.e("TableSize", String.valueOf(tables.size()));
			SQLiteDatabase insertDb = this.getWritableDatabase();
			// Version has no key, so each call appends another row per table. getDataTocheckUpdate
			// then reads whichever matching row comes first.
			for (int i = 0; i < tables.size(); i++) {
				String lastUpdatedDate = "2018-03-25";
				ContentValues cv = new ContentValues();
				cv.put("TableName", tables.get(i));
				cv.put("LastUpdatedDateTime", lastUpdatedDate);
				cv.put("ActiveCategory", "1"); // the column is NOT NULL
				insertDb.insert("Version", null, cv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) cursor.close();
	}

	/**
	 * The parse pattern follows the Date.toString layout. The English locale makes day and month
	 * names parse whatever the device locale is. On a ParseException the result stays null.
	 */
	private String convertCurrentDate(String date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd hh:mm:ss z yyyy", Locale.ENGLISH);
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		Date date2 = null;
		String convertedDate = null;
		try {
			date2 = dateFormat.parse(date);
			convertedDate = simpledateformat.format(date2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return convertedDate;
	}

	/**
	 * Returns the stored date text for the table, or an empty string when there is no row or the
	 * query fails.
	 */
	public String getDataTocheckUpdate(String tableName) {
		String lastUpdatedDate = "";
		Cursor cursor = null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery("select LastUpdatedDateTime from Version where TableName=?",
					new String[] { tableName });
			if (cursor.moveToFirst()) {
				lastUpdatedDate = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) cursor.close();
		return lastUpdatedDate;
	}

	/**
	 * Only mock (type 1) sessions are searched. "-24" comes back only when no row matches; a
	 * matching row with a null PauseTime returns null.
	 */
	public String getTimeWhenStop(int session_counter) {
		String result = "-24";
		Cursor cursor = null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(
					"select * from Test where TestType=1 and TestID=" + session_counter + "",
					null);
			if (cursor.moveToFirst()) {
				result = cursor.getString(cursor.getColumnIndex("PauseTime"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) cursor.close();
		return result;
	}

	/**
	 * Always reads the Hindi label column; an empty string when the question is not found.
	 */
	public String getQuestionString(int s_qstid) {
		String result = "";
		Cursor cursor = null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery("select * from QuestionMaster where QuestionID="
							+ s_qstid + "", null);
			if (cursor.moveToFirst()) {
				result = cursor.getString(cursor.getColumnIndex("QuestionLabel_HI"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) cursor.close();
		return result;
	}

	/**
	 * Returns an open cursor that the caller must close, or null if the query throws. Only
	 * getNewQuestionID selects the row.
	 */
	public Cursor getQuestion(int id, int getNewQuestionID) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery("select * from QuestionMaster where QuestionID="
							+ getNewQuestionID + "", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	/**
	 * Reads column 6 of the select-all result. By the column order onCreate declares, that is
	 * OptionText_TE. The option key is unique, so the loop sees at most one row; no row gives an
	 * empty string.
	 */
	public String getOption(int id) {
		Cursor cursor = null;
		String option = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery("select * from QuestionOptions where QuestionOptionID="
							+ id + "", null);
			while (cursor.moveToNext()) {
				option = cursor.getString(6);
			}
		} catch (Exception e1) {
			Log.e("Optins:", e1.getMessage());
		}
		if (cursor != null) cursor.close();
		return option;
	}

	/**
	 * Returns every option row of the question as an open cursor that the caller must close, or
	 * null on failure.
	 */
	public Cursor getColletionOfOption(int qst_id) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery("select * from QuestionOptions where QuestionId="
							+ qst_id, null);
		} catch (Exception e1) {
			Log.e("Optins:", e1.getMessage());
		}
		return cursor;
	}

	/**
	 * The match is on the exact text 'true'. For example, a question with two options marked
	 * 'true' gives 2, and one with none gives 0.
	 */
	public int getCountToSelectOption(int qst_id) {
		Cursor cursor = null;
		int count = 0;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(
					"select IsCorrectOption from QuestionOptions where IsCorrectOption='true' and QuestionId="
							+ qst_id, null);
			if (cursor.moveToFirst()) {
				count = cursor.getCount();
			}
		} catch (Exception e1) {

		}
		if (cursor != null) cursor.close();
		return count;
	}

	/**
	 * Returns the first category linked to the question, or an empty string if none is. With
	 * several links, the row SQLite returns first wins.
	 */
	public String getQuestionCategoryID(String qust_id) {
		Cursor cursor = null;
		String categoryID = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(
					"select QuestionCategoryId from QuestionCategoryDetail where QuestionId=?",
					new String[] { qust_id });
			if (cursor.moveToFirst()) {
				categoryID = cursor.getString(cursor
						.getColumnIndex("QuestionCategoryId"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) cursor.close();
		return categoryID;
	}

	/**
	 * Keeps one practice row per question and session by deleting the previous answer first. The
	 * keys "testId" and "testOrder" reach TestID and TestOrder because SQLite column names are
	 * case-insensitive.
	 */
	public void insert_practice_theory_result(int session_counter,
			String qst_id, int currentQstOrder, String CategoryDetailId,
			String ResultStatus, String checkedOption) {
		try {
			SQLiteDatabase db = this.getWritableDatabase();

			db.execSQL("delete from Results where ResultFlag=2 and"
					+ " QuestionID=? and testId="
					+ session_counter, new Object[] { qst_id });
			ContentValues cv = new ContentValues();

			cv.put("testId", session_counter);
			cv.put("testOrder", currentQstOrder);
			cv.put("QuestionId", qst_id);
			cv.put("CategoryDetailId", CategoryDetailId);
			cv.put("ResultStatus", ResultStatus);
			cv.put("checkedOption", checkedOption);
			cv.put("ResultFlag", 2);

			db.insert("Results", null, cv);
		} catch (Exception e) {
			Log.e("insert practice result:", e.getMessage());
		}

	}

	/**
	 * Same replace pattern for mock answers (ResultFlag 1). TestOrder is left null here, so
	 * getQuestionID cannot find these rows by position.
	 */
	public void insert_start_theory_result(int session_counter,
			String qst_id, String CategoryDetailId, String ResultStatus,
			String checkedOption, String QuestionFlagStatus) {
		try {
			SQLiteDatabase db = this.getWritableDatabase();

			db.execSQL("delete from Results where ResultFlag=1 and "
					+ "QuestionID=? and testid=" + session_counter
					+ "", new Object[] { qst_id });

			ContentValues cv = new ContentValues();

			cv.put("testId", session_counter);
			cv.put("QuestionId", qst_id);
			cv.put("CategoryDetailId", CategoryDetailId);
			cv.put("ResultStatus", ResultStatus);
			cv.put("checkedOption", checkedOption);
			cv.put("QuestionFlagStatus", QuestionFlagStatus);
			cv.put("ResultFlag", 1);
			db.insert("Results", null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns an open cursor over the mock answers flagged 'true' for the test; callers typically
	 * use its count and must close it.
	 */
	public Cursor getFlageQuestionCount(int testid) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(
					"select * from  Results where ResultFlag=1 and "
					+ "QuestionFlagStatus='true' and testid=" + testid + "", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	/**
	 * Unlike the method above, there is no ResultFlag filter, so flagged rows of both kinds for
	 * this test id are collected.
	 */
	public ArrayList<Integer> getFlageQuestionId(int testid) {
		Cursor cursor = null;
		ArrayList<Integer> arrayList = new ArrayList<Integer>();
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(
					"select * from  results "
							+ "where QuestionFlagStatus='true' "
							+ "and testid=" + testid, null);

			while (cursor.moveToNext()) {
				int questionId = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("QuestionID")));
				arrayList.add(questionId);
			}
		} catch (Exception e) {
		}
		if (cursor != null) cursor.close();
		return arrayList;
	}

	/**
	 * Searches all tests for the question, and the loop keeps the last row read. An empty string
	 * comes back when the question has no result.
	 */
	public String getFlagStutus(int questionId) {
		Cursor c = null;
		String Questionstutus = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			c = db.rawQuery("select ResultStatus from results"
					+ " where QuestionId=" + questionId, null);
			while (c.moveToNext()) {
				Questionstutus = c.getString(c
						.getColumnIndex("ResultStatus"));
			}
		} catch (Exception e1) {

		}

		Log.e("Questionid",String.valueOf(questionId));
		Log.e("Questionstutus",Questionstutus);

		if (c != null) c.close();
		return Questionstutus;
	}

	/**
	 * Open cursor over all mock answers of the session; the caller closes it.
	 */
	public Cursor getStartTheoryResult(int session_counter) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(
					"select * from Results where ResultFlag=1 "
							+ "and testId=" + session_counter + "", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	/**
	 * Open cursor over the practice answers of one category detail in the session; the caller
	 * closes it.
	 */
	public Cursor getPracticeResult(int session_counter, String qst_cat) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery("select * from Results"
					+ " where ResultFlag=2 and CategoryDetailId=?"
					+ " and testid=" + session_counter + "", new String[] { qst_cat });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	public String getQuestionLabel(String qst_id, String language) {
		Cursor cursor = null;
		String label = "";

		try {
			SQLiteDatabase db = this.getReadableDatabase();
			String labelColumn = "QuestionLabel";

			// "Gujarati" selects _GU, and any other name falls back to the plain column. The three
			// checks below can then override it. For example, "marathi" gives _MR, while "Tamil"
			// gives the plain label.
			if (language.equalsIgnoreCase("Gujarati")) {
				labelColumn = "QuestionLabel_GU";
			} else {
				labelColumn = "QuestionLabel";
			}
			if (language.equalsIgnoreCase("Hindi")) {
				labelColumn = "QuestionLabel_HI";
			}
			if (language.equalsIgnoreCase("Telugu")) {
				labelColumn = "QuestionLabel_TE";
			}
			if (language.equalsIgnoreCase("Marathi")) {
				labelColumn = "QuestionLabel_MR";
			}

			String sql = "select " + labelColumn + " from QuestionMaster "
					+ " where QuestionID=?";
			cursor = db.rawQuery(sql, new String[] { qst_id });
			if (cursor.moveToNext()) {
				label = cursor.getString(cursor.getColumnIndex(labelColumn));

			}
		} catch (Exception e) {

		}
		if (cursor != null) cursor.close();
		return label;
	}

	/**
	 * The first Results row of the test for that question, of either flag, supplies checkedOption;
	 * an empty string when there is none.
	 */
	public String getOptionForResults(int testID, String optionquestionID) {
		Cursor cursor = null;
		String option_ = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery("select * from Results where testid="
							+ testID + " and QuestionID=?",
					new String[] { optionquestionID });
			if (cursor.moveToNext()) {
				option_ = cursor.getString(cursor.getColumnIndex("checkedOption"));
			}
		} catch (Exception e1) {
		}
		if (cursor != null) cursor.close();
		return option_;
	}

	/**
	 * Returns the IsCorrectOption text ('true' or otherwise) for one option id, or an empty string
	 * when the id is unknown.
	 */
	public String checkTrueOrFlaseOptionForResult(String option) {
		Cursor cursor = null;
		String correctOptionStatus = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(
					"select IsCorrectOption from QuestionOptions where QuestionOptionID=?",
					new String[] { option });
			if (cursor.moveToNext()) {
				correctOptionStatus = cursor.getString(cursor.getColumnIndex("IsCorrectOption"));
			}
		} catch (Exception e1) {
		}

		if (cursor != null) cursor.close();
		return correctOptionStatus;
	}

	/**
	 * The score is the number of mock rows whose ResultStatus is 'true'. For example, 15 correct
	 * out of 20 answered gives 15.
	 */
	public int getStartTheoryResultScore(int testId) {
		Cursor cursor = null;
		int correct_ans_counter = 0;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(
					"select ResultStatus from Results where "
							+ "ResultFlag=1 and ResultStatus='true' and testId="
							+ testId, null);
			correct_ans_counter = cursor.getCount();
		} catch (Exception e1) {
		}
		if (cursor != null) cursor.close();
		return correct_ans_counter;
	}

	/**
	 * Same count for practice rows, limited to one category detail within the session.
	 */
	public int getPracticeTheoryResultScore(int testid, String qst_cat) {
		Cursor cursor = null;
		int correct_ans_counter = 0;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(
					"select ResultStatus from Results where ResultFlag=2 "
							+ "and ResultStatus='true' and CategoryDetailId=?"
							+ " and testid=" + testid, new String[] { qst_cat });
			correct_ans_counter = cursor.getCount();
		} catch (Exception e1) {
		}
		if (cursor != null) cursor.close();
		return correct_ans_counter;
	}

	/**
	 * ActiveCategory is text and is compared with '1'. Newest ids come first. The cursor is left
	 * open for the caller.
	 */
	public Cursor getAllCategory() {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			String sql = "select * from QuestionCategory where ActiveCategory = '1' ORDER BY questionCategoryId DESC";
			cursor = db.rawQuery(sql, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	/**
	 * Flag 1 clears all mock answers and flag 2 all practice answers, across every test. Any other
	 * value deletes nothing. getReadableDatabase normally hands back the writable database, so the
	 * delete can run.
	 */
	public void clearResults(int flag) {
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			String sql = "";
			if (flag == 1) {
				sql = "delete from Results where ResultFlag=1";
				db.execSQL(sql);
			}
			if (flag == 2) {
				sql = "delete from Results where ResultFlag=2";
				db.execSQL(sql);
			}
		} catch (Exception e) {
			Log.e("Clear Result Error: ", e.getMessage());
		}
	}

	/**
	 * The value passed as currentQstOrder is matched against QuestionID. The result is the stored
	 * checkedOption, or an empty string.
	 */
	public String getPrevousQuestionAnswerOptions(int session_counter, int currentQstOrder, String qst_cat_id) {
		Cursor cursor = null;
		String checkedOption = "";
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			cursor = db.rawQuery("select checkedOption from Results where testid="
							+ session_counter + " and ResultFlag=2 "
							+ "and CategoryDetailId=? and QuestionID=" + currentQstOrder,
					new String[] { qst_cat_id });

			if (cursor.moveToFirst()) {
				checkedOption = cursor.getString(cursor.getColumnIndex("checkedOption"));
			}
		} catch (Exception e) {
			Log.e("Err: On Preption Dbhelper: ", e.getMessage());
		}

		if (cursor != null) cursor.close();
		return checkedOption;
	}

	/**
	 * The statement deletes the practice rows of test 1 for the given category detail.
	 */
	public void clearResultsForCategoryWise(int testid, String catgDetailId) {
		try {

			SQLiteDatabase db = this.getReadableDatabase();
			String sql = "delete from Results where ResultFlag=2 and testid=1 and CategoryDetailId=?";
			db.execSQL(sql, new Object[] { catgDetailId });
		} catch (Exception e) {
			Log.e("Error On Delete Result Category Wise", e.getMessage());
		}
	}

	// Result Dashboard Queries
	public Cursor getProgress(int result) {
		Cursor cursor = null;
		String sql = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			if (result == 1) {
				// Counts correct answers per completed (TestStatus 3) mock test, newest five tests
				// first. A test with no correct answers gives 0, so the rows pair with getPrecentageScore.
				// For example, tests 7, 8 and 9 with 12, 0 and 15 correct return 15, 0 and 12.
				sql = "select sum(resultStatus='true') as score from results where ResultFlag=1 and testid in(select testid from test where testStatus=3 and TestType=1 order by testid desc) group by testid  order by testid desc limit 5";
				cursor = db.rawQuery(sql, null);
			}
			// The practice (type 2) version of the same per-test correct count, newest five
			// finished tests first.
			if (result == 2) {
				sql = "select sum(resultStatus='true') as score from results where ResultFlag=2 and testid in(select testid from test where testStatus=3 and TestType=2 order by testid desc) group by testid order by testid desc limit 5";
				cursor = db.rawQuery(sql, null);
			}
		} catch (Exception e) {
			Log.e("Get Progress Error:", e.getMessage());
		}
		return cursor;
	}

	/**
	 * Counts every answered row per finished test, with the same filters, grouping and ordering as
	 * getProgress, so row n here pairs with row n there. For example, a score of 15 over a count
	 * of 20 gives 0.75.
	 */
	public Cursor getPrecentageScore(int result) {
		Cursor cursor = null;
		String sql = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			if (result == 1) {
				sql = "select count(QuestionId) as score from results where  ResultFlag=1 and testid in(select testid from test where testStatus=3 and TestType=1 order by testid desc) group by testid  order by testid desc limit 5";
				cursor = db.rawQuery(sql, null);
			}
			if (result == 2) {
				sql = "select count(QuestionId) as score from results where  ResultFlag=2 and testid in(select testid from test where testStatus=3 and TestType=2 order by testid desc) group by testid  order by testid desc limit 5";
				cursor = db.rawQuery(sql, null);
			}
		} catch (Exception e) {
			Log.e("Get Progress Error:", e.getMessage());
		}
		return cursor;
	}

	/**
	 * Returns the largest TestID in Test. On an empty table, MAX yields NULL, parseInt throws, and
	 * the catch keeps the starting value 1.
	 */
	public int getNewTestID() {
		Cursor cursor = null;
		int result = 1;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery("select max(testid) as testid from test", null);
			if (cursor.moveToFirst()) {
				result = Integer.parseInt(cursor.getString(cursor.getColumnIndex("testid")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) cursor.close();
		return result;
	}

	/**
	 * distinct means a question answered correctly in several practice sessions counts once. For
	 * example, question 5 correct twice plus question 8 once gives 2.
	 */
	public int getCorrectAttempQuestionCountCategoryWise(int qst_catgID) {
		Cursor cursor = null;
		int count = 0;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(
					"select count(distinct questionId) as counter from "
							+ "results where resultflag=2 and resultStatus='true' and categoryDetailId=" + qst_catgID, null);
			if (cursor.moveToFirst()) {
				count = Integer.parseInt(cursor.getString(cursor.getColumnIndex("counter")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null) cursor.close();
		return count;
	}

	public String getHintOfQuestion(String qst_id, String language) {
		Cursor cursor = null;
		String labelQuestion = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			String descriptionColumn = "QuestionDescription";

			// Same language choice as getQuestionLabel, applied to the description columns;
			// unknown names fall back to the plain description.
			if (language.equalsIgnoreCase("Gujarati")) {
				descriptionColumn = "QuestionDescription_GU";
			} else {
				descriptionColumn = "QuestionDescription";
			}
			if (language.equalsIgnoreCase("Hindi")) {
				descriptionColumn = "QuestionDescription_HI";
			}
			if (language.equalsIgnoreCase("Telugu")) {
				descriptionColumn = "QuestionDescription_TE";
			}
			if (language.equalsIgnoreCase("Marathi")) {
				descriptionColumn = "QuestionDescription_MR";
			}
			String sql = "select " + descriptionColumn + " from QuestionMaster "
					+ "where QuestionID=?";
			cursor = db.rawQuery(sql, new String[] { qst_id });
			if (cursor.moveToFirst()) {
				labelQuestion = cursor.getString(cursor.getColumnIndex(descriptionColumn));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) cursor.close();
		return labelQuestion;
	}

	/**
	 * Finds the question stored at a position in the session. Only practice rows set testOrder,
	 * and 0 is returned when nothing matches.
	 */
	public int getQuestionID(int testID, int order) {
		Cursor cursor = null;
		int QuestionID = 0;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery("select QuestionID from results where testid="
					+ testID + " and testOrder=" + order, null);
			if (cursor.moveToFirst()) {
				QuestionID = Integer.parseInt(cursor.getString(cursor.getColumnIndex("QuestionID")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) cursor.close();
		return QuestionID;
	}

	/**
	 * Delete-then-insert keeps one Test row per TestID, because the table itself has no key. With
	 * no existing row the status reads 0 and the row is inserted. Exceptions are caught and their
	 * stack traces printed.
	 */
	public void insert_test(int testID, String TestStartDatetime, int TestType, int TestStatus, int LastQuestionNumber,
			String pauseTime, String QuestionCategoryId) {
		try {
			int checkStatusOftest = 0;
			String testStatusQuery = "select TestStatus from Test where testid="
					+ testID + "";
			// Reads the status of any existing row for this test; with no row, the status stays 0
			// and the write below proceeds.
			Cursor cursor1 = getReadableDatabase().rawQuery(testStatusQuery, null);
			if (cursor1.moveToFirst()) {
				checkStatusOftest = Integer.parseInt(cursor1.getString(cursor1.getColumnIndex("TestStatus")));
			}
			cursor1.close();
			// a completed test (status 3) is never overwritten
			if (checkStatusOftest != 3) {
				SQLiteDatabase db = this.getWritableDatabase();
				// The delete and the insert run one after the other without a transaction.
				db.execSQL("delete from test where TestID=" + testID + "");
				ContentValues cv = new ContentValues();
				cv.put("TestID", testID);
				cv.put("TestType", TestType);
				cv.put("TestStartDatetime", TestStartDatetime);
				cv.put("TestStatus", TestStatus);
				cv.put("LastQuestionNumber", LastQuestionNumber);
				cv.put("PauseTime", pauseTime);
				cv.put("QuestionCategoryId", QuestionCategoryId);
				db.insert("test", null, cv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the stored TestStatus of the test, or 0 when the test has no row.
	 */
	public int getResultStatusForCompleteTest(int testid) {
		Cursor cursor1 = null;
		int resultStatus = 0;
		String testStatusQuery = "select TestStatus from Test where TestID=" + testid;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor1 = db.rawQuery(testStatusQuery, null);
			if (cursor1.moveToFirst()) {
				resultStatus = Integer.parseInt(cursor1.getString(cursor1
						.getColumnIndex("TestStatus")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor1 != null) cursor1.close();
		return resultStatus;
	}

	/**
	 * Counts every Results row, of either flag, for that category detail in the session.
	 */
	public int getPreviouCounterForChoicePracticeQuestion(int session_counter,
			String qst_cat_id) {
		Cursor cursor = null;
		int previous = 0;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(
					"select * from results where categorydetailid=?"
							+ " and TestID=" + session_counter, new String[] { qst_cat_id });
			previous = cursor.getCount();
		} catch (Exception e) {
		}
		if (cursor != null) cursor.close();
		return previous;
	}

	/**
	 * Counts the questions of one category that have a non-empty label in the language. The
	 * category id is written into the SQL as a number.
	 */
	public int getTotalQuestionCountWithCategory(int qst_id, String language) {
		Cursor cursor = null;
		String condition = "";
		int count = 0;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			if (language.equalsIgnoreCase("English")) {
				condition = "QuestionLabel !='' ";
			} else if (language.equalsIgnoreCase("Hindi")) {
				condition = "QuestionLabel_HI !='' ";
			} else if (language.equalsIgnoreCase("Gujarati")) {
				condition = "QuestionLabel_GU !='' ";
			} else if (language.equalsIgnoreCase("Telugu")) {
				condition = "QuestionLabel_TE !='' ";
			} else if (language.equalsIgnoreCase("Marathi")) {
				condition = "QuestionLabel_MR !='' ";
			}
			String query = "select questionID from QuestionMaster where "
					+ condition + " and questionID in "
					+ "(select questionId from QuestionCategoryDetail where QuestionCategoryId="
					+ qst_id + ")";
			cursor = db.rawQuery(query, null);
			count = cursor.getCount();
			Log.d("count_t", String.valueOf(cursor.getCount()));

		} catch (Exception e) {
		}
		if (cursor != null) cursor.close();
		return count;
	}

	/**
	 * Lists the ids of the options marked 'true' for the question, as strings; empty when none.
	 */
	public ArrayList<String> getColletionOfTrueOptionId(int qstID) {
		Cursor cursor = null;
		ArrayList<String> arrayList = new ArrayList<String>();
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(
					"select QuestionOptionID from QuestionOptions "
							+ "where IsCorrectOption='true' and QuestionId="
							+ qstID, null);
			while (cursor.moveToNext()) {
				arrayList.add(cursor.getString(cursor
						.getColumnIndex("QuestionOptionID")));
			}
		} catch (Exception e) {
		}
		if (cursor != null) cursor.close();
		return arrayList;
	}

	public String getColletionOfCheckedOptionIds(int qstID, int session_counter, int flag) {
		Cursor cursor = null;
		String checkedID = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			// Flag 1 reads the mock answer and flag 2 the practice answer. Any other flag returns
			// an empty string.
			if (flag == 1) {
				cursor = db.rawQuery("select checkedOption from results "
						+ "where testid=" + session_counter + " and QuestionID="
						+ qstID + " and ResultFlag=1", null);
				if (cursor.moveToFirst()) {
					checkedID = cursor.getString(cursor.getColumnIndex("checkedOption"));
				}
			}
			if (flag == 2) {
				cursor = db.rawQuery("select checkedOption from results "
						+ "where testid=" + session_counter + " and QuestionID="
						+ qstID + " and ResultFlag=2", null);
				if (cursor.moveToFirst()) {
					checkedID = cursor.getString(cursor.getColumnIndex("checkedOption"));
				}
			}
		} catch (Exception e) {
		}

		if (cursor != null) cursor.close();
		return checkedID;
	}

	/**
	 * Counts every Results row of the session, mock and practice alike.
	 */
	public int getLastPracticeTestResultCountByCategoryWise(int sessionCounter) {
		Cursor cursor = null;
		int qstCount = 0;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery("select * from Results where testid=" + sessionCounter, null);
			qstCount = cursor.getCount();
		} catch (Exception e) {
		}
		if (cursor != null) cursor.close();
		return qstCount;
	}

	public ArrayList<Integer> getQuestionIdsFromResult(int session_counter, int filter_ID) {

		Cursor cursor = null;
		ArrayList<Integer> qstList = new ArrayList<Integer>();
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			// Filter 0 takes all rows and 1 to 4 select one ResultStatus text. For any other
			// filter the cursor stays null, moveToNext throws, the catch drops it, and the list
			// comes back empty.
			if (filter_ID == 0) {
				cursor = db.rawQuery("select * from Results where testId="
						+ session_counter, null);
			}
			if (filter_ID == 1) {
				cursor = db.rawQuery("select * from Results where resultStatus='true' "
						+ "and testId=" + session_counter, null);
			}
			if (filter_ID == 2) {
				cursor = db.rawQuery("select * from Results where resultStatus='false' "
						+ "and testId=" + session_counter, null);
			}
			if (filter_ID == 3) {
				cursor = db.rawQuery("select * from Results where resultStatus='unAttempt' "
						+ "and testId=" + session_counter, null);
			}
			if (filter_ID == 4) {
				cursor = db.rawQuery("select * from Results where resultStatus='unflaged' "
						+ "and testId=" + session_counter, null);
			}
			while (cursor.moveToNext()) {
				int questionId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("QuestionID")));
				qstList.add(questionId);
			}
		} catch (Exception e) {
		}
		if (cursor != null) cursor.close();
		return qstList;
	}

	/**
	 * Same filters as getQuestionIdsFromResult, returned as an open cursor. An unmatched filter
	 * returns null.
	 */
	public Cursor getResultsSet(int session_counter, int filterId) {

		Cursor cursor = null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			if (filterId == 0) {
				cursor = db.rawQuery("select * from Results where testId="
						+ session_counter, null);
			}
			if (filterId == 1) {
				cursor = db.rawQuery("select * from Results where resultStatus='true' "
						+ "and testId=" + session_counter, null);
			}
			if (filterId == 2) {
				cursor = db.rawQuery("select * from Results where resultStatus='false' "
						+ "and testId=" + session_counter, null);
			}
			if (filterId == 3) {
				cursor = db.rawQuery("select * from Results where resultStatus='unAttempt' "
						+ "and testId=" + session_counter, null);
			}
			if (filterId == 4) {
				cursor = db.rawQuery("select * from Results where resultStatus='unflaged' "
						+ "and testId=" + session_counter, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cursor;
	}

	public int getVersion() {
		int version = 0;
		// A separate helper on the same context opens the file, so its reported user_version is 6
		// once opening succeeds. Only that second helper is closed here.
		DBHelper mDBHelper = new DBHelper(ctx);
		SQLiteDatabase db = mDBHelper.getWritableDatabase();
		version = db.getVersion();
		mDBHelper.close();
		return version;
	}


}
