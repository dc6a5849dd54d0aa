/*
 * Holds string keys and integer codes for the file-disk screens: extra keys at the top level, and
 * nested groups for request codes, permission levels, file types, sort orders and file areas.
 * Values are distinct within each group, so they can serve as switch cases.
 */
package me.tallaro.android.bydeal.base.constant;

public interface DiskConstant {
    String FILE_ID = "file_id";
    String PARENT_ID = "parent_id";
    String FILE_NAME = "file_name";
    String READ_STATE = "read_state";
    String FILE_OBJECT = "file_object";
    String FILE_LIST = "file_list";
    String FILE_READ_TYPE = "file_read_type";
    String INIT_PATH = "init_paht";
    String FILE_AREA = "file_area";

    interface RequestCode {
        int POWER_CHAGE = 1000;
        int MOVE_FILE = 1001;
        int SELECT_FILE = 1002;
    }

    interface SecretPower {
        int USER = 0;
        int ADMIN = 1;
        int DEPARTMENT = 2;
    }

    interface FileType {
        /**
         * ALL is -1, so it never clashes with a real file type, which runs from 0 to 6.
         */
        int ALL = -1;
        int FOLDER = 0;
        int DOCUMENT = 1;
        int PACKAGE = 2;
        int PICTURE = 3;
        int VIDEO = 4;
        int AUDIO = 5;
        int OTHER = 6;
    }

    interface FileSortType {
        int NAME_SORT = 0;
        int TIME_SORT = 1;
    }

    interface FileArea {
        int FILE_AREA_PUBLIC = 0;
        int FILE_AREA_DEPAREMENT = 1;
        int FILE_AREA_MY = 2;
    }


}
