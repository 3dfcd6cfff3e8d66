/*
 * Plain holder for one media file's name, folder, size, type and creation time. Fields are public
 * and filled one by one through setters with no checks, so any field may still be null when it is
 * read.
 */
package tools.videoplayforiphone.com.Model1;

import java.util.Date;

/**
 * One file as GetFileList1.FileDetails describes it.
 */
public class MediaFileListModel1 {
    /**
     * fileCreatedTime holds the time as text and fileCreatedTimeDate holds it as a Date. Nothing
     * here keeps the two in step.
     */
    public String fileName, filePath, parentDirectory, parentDirectoryPath, fileSize, fileCreatedTime, fileType;
    public Date fileCreatedTimeDate;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setParentDirectory(String parentDirectory) {
        this.parentDirectory = parentDirectory;
    }

    public void setParentDirectoryPath(String parentDirectoryPath) {
        this.parentDirectoryPath = parentDirectoryPath;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileCreatedTime(String fileCreatedTime) {
        this.fileCreatedTime = fileCreatedTime;
    }

    public void setFileCreatedTimeDate(Date fileCreatedTimeDate) {
        this.fileCreatedTimeDate = fileCreatedTimeDate;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
