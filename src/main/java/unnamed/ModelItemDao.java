/*
 * Maps ModelItem objects to rows of the MODEL_ITEM table for greenDAO, with the label name as the
 * text primary key. Writes go through bindValues, which binds the six text columns by position and
 * the integer version as parameter 3. Reads go through readEntity, which takes seven columns from
 * the cursor offset on, in the same order as Properties. The Properties ordinals, the column order
 * in createTable, the texts array and the cursor offsets must all agree, so a new column has to go
 * in at the same position in each of them.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.prividor.hst.module.bean.db.ModelItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO of table MODEL_ITEM (key LABEL_NAME).
 */
public class ModelItemDao extends AbstractDao<ModelItem, String> {
    public static final String TABLENAME = "MODEL_ITEM";

    /**
     * Column metadata by ordinal; ordinal 0 is the primary key, and each ordinal is the zero-based
     * position that the cursor offsets use and, plus one, the bind index.
     */
    public static class Properties {
        public static final Property LabelName = new Property(0, String.class, "labelName", true, "LABEL_NAME");
        public static final Property DownUrl = new Property(1, String.class, "downUrl", false, "DOWN_URL");
        public static final Property ModelVersion = new Property(2, int.class, "modelVersion", false, "MODEL_VERSION");
        public static final Property OpenType = new Property(3, String.class, "openType", false, "OPEN_TYPE");
        public static final Property BaseUrls = new Property(4, String.class, "baseUrls", false, "BASE_URLS");
        public static final Property CloseBtnFlag = new Property(5, String.class, "closeBtnFlag", false, "CLOSE_BTN_FLAG");
        public static final Property Descrition = new Property(6, String.class, "descrition", false, "DESCRITION");
    }

    public ModelItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists adds IF NOT EXISTS, so calling this again on an existing table does not fail;
     * MODEL_VERSION is NOT NULL because it always comes from a primitive int.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MODEL_ITEM\" (\"LABEL_NAME\" TEXT PRIMARY KEY NOT NULL,"
                + "\"DOWN_URL\" TEXT,\"MODEL_VERSION\" INTEGER NOT NULL,\"OPEN_TYPE\" TEXT,\"BASE_URLS\" TEXT,\"CLOSE_BTN_FLAG\" TEXT,\"DESCRITION\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODEL_ITEM\"");
    }

    /**
     * Text values in column order; slot 2 is null because MODEL_VERSION is an int bound on its
     * own, so the loop in bindValues skips that slot.
     */
    private static String[] texts(ModelItem e) {
        return new String[]{e.getLabelName(), e.getDownUrl(), null, e.getOpenType(), e.getBaseUrls(), e.getCloseBtnFlag(), e.getDescrition()};
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, ModelItem entity) {
        // Clearing first means a null text leaves its parameter unbound, so it is written as NULL
        // and not as a value left over from the previous entity.
        stmt.clearBindings();
        String[] t = texts(entity);
        // Array slot i goes to parameter i + 1 because statement parameters are one-based; for
        // example getOpenType() in slot 3 binds parameter 4, OPEN_TYPE.
        for (int i = 0; i < t.length; i++) if (t[i] != null) stmt.bindString(i + 1, t[i]);
        // Parameter 3 is MODEL_VERSION, the slot that texts leaves null.
        stmt.bindLong(3, entity.getModelVersion());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ModelItem entity) {
        stmt.clearBindings();
        String[] t = texts(entity);
        for (int i = 0; i < t.length; i++) if (t[i] != null) stmt.bindString(i + 1, t[i]);
        stmt.bindLong(3, entity.getModelVersion());
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at offset; a NULL label name yields a null key.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    protected ModelItem readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 6 in Properties order; the version is read
        // directly as an int, while the text columns go through str so NULL stays null.
        return new ModelItem(str(cursor, offset), str(cursor, offset + 1), cursor.getInt(offset + 2), str(cursor, offset + 3),
                str(cursor, offset + 4), str(cursor, offset + 5), str(cursor, offset + 6));
    }

    private static String str(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected void readEntity(Cursor cursor, ModelItem entity, int offset) {
        // Overwrites every field of an existing entity in the same column order as the constructor
        // call above.
        entity.setLabelName(str(cursor, offset));
        entity.setDownUrl(str(cursor, offset + 1));
        entity.setModelVersion(cursor.getInt(offset + 2));
        entity.setOpenType(str(cursor, offset + 3));
        entity.setBaseUrls(str(cursor, offset + 4));
        entity.setCloseBtnFlag(str(cursor, offset + 5));
        entity.setDescrition(str(cursor, offset + 6));
    }

    @Override
    protected String updateKeyAfterInsert(ModelItem entity, long rowId) {
        // The key is the label name itself and not the SQLite row id, so rowId is not used.
        return entity.getLabelName();
    }

    @Override
    protected String getKey(ModelItem entity) {
        return entity == null ? null : entity.getLabelName();
    }

    @Override
    protected boolean hasKey(ModelItem entity) {
        // An entity counts as having a key only when its label name is set.
        return entity.getLabelName() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
