/*
 * Builds the paths where the app keeps channel, image, pdf, video and voice files, and creates
 * those folders. The local base is the getPathEnviroment root plus designershow; the SD root is
 * the second external media directory. The active root is the SD root when it exists and the
 * preference allows it, otherwise the local base. getFileByType searches local, then SD.
 */
package garvidor.companyapp.training.Component.sdStorage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import garvidor.companyapp.training.Component.ClsSharedPreference;

public class ProviderFindFile {
	private final String FOLDER_VOICE = "/voice";
	private final String FOLDER_PDF = "/pdf";
	private final String FOLDER_IMAGE = "/image";
	private final String FOLDER_VIDEO = "/video";
	private final String FOLDER_CHANNEL = "/channel";
	private Context context;
	
	/**
	 * Static, so one preference object is shared by all instances and is built lazily from the
	 * context of whichever instance asks first.
	 */
	private static ClsSharedPreference sharedPreference;

 

    private String GET_DIRECTORY_ANDROID_DATA(Context applicationContext) {
		return getPathEnviroment(applicationContext) +  File.separator;
	}
	
	private String GET_DIRECTORY_VIDEO_CACHE(Context applicationContext) {
		return getPathEnviroment(applicationContext) + "/Android/data/garvidor.companyapp.individualdevelopment/cache/video-cache/";
	}
	
	/**
	 * Example: with root /storage/emulated/0/Download, the base is
	 * /storage/emulated/0/Download/designershow and its voice folder is .../designershow/voice,
	 * since each folder constant carries its own leading slash.
	 */
	private String GET_DIRECTORY_BASE(Context applicationContext) {
		return GET_DIRECTORY_ANDROID_DATA(applicationContext) + "designershow";
	}

    /**
     * Type codes are 0 image, 1 video, 2 voice, 3 pdf and -1 channel; any other code yields an
     * empty string. The SD variant below uses the same codes.
     */
    private String getLocalDirFileByType(int type) {
		
		if(type == 0)
		return getLocalDirFileImage();
		else if(type == 1)
			return getLocalDirFileVideo();
		else if(type == 2)
			return getLocalDirFileVoice();
		else if(type == 3)
			return getLocalDirFilePdf();
		else if(type == -1)
			return getLocalDirFileChannel();
		else
		return "";
	}

    private String getSdDirFileByType(int type) {
		
		if(type == 0)
		return getSdDirFileImage();
		else if(type == 1)
			return getSdDirFileVideo();
		else if(type == 2)
			return getSdDirFileVoice();
		else if(type == 3)
			return getSdDirFilePdf();
		else if(type == -1)
			return getSdDirFileChannel();
		else
		return "";
	}
	
	/**
	 * Index 0 of getExternalMediaDirs is primary shared storage and index 1 is a second volume;
	 * null means no usable second volume.
	 */
	private String getSdPath() {
		File[] mediaDirs = this.context.getExternalMediaDirs();
		if(mediaDirs.length > 1 && mediaDirs[1] != null) {
			return mediaDirs[1].getPath();
		} else
			return null;
	}
	
	public ProviderFindFile(Context context) {
		if(context == null)
		throw new IllegalStateException("context is null");
		this.context = context;
	}

	private ClsSharedPreference getSharedPreference() {
	    if(sharedPreference == null)
	    sharedPreference = new ClsSharedPreference(context);
	    return  sharedPreference;
    }
	
	/**
	 * The SD root has no designershow segment, unlike the local base, so the two roots lay out
	 * folders differently.
	 */
	public  String getActiveDirFile() {
		String sdPath = getSdPath();
		if(sdPath != null && getSharedPreference().isSdAccess())
		return  sdPath;
		else
		return  GET_DIRECTORY_BASE(context);
	}

	public  String getActiveDirFileChannel() {
		return  getActiveDirFile() + FOLDER_CHANNEL;
	}
	
	public  String getActiveDirFileImage() {
		return  getActiveDirFile() + FOLDER_IMAGE;
	}

	public  String getActiveDirFilePdf() {
		return  getActiveDirFile() + FOLDER_PDF;
	}

	public  String getActiveDirFileVideo() {
		return  getActiveDirFile() + FOLDER_VIDEO;
	}
	
	public  String getActiveDirFileVoice() {
		return  getActiveDirFile() + FOLDER_VOICE;
	}
	
	public  String getDirVideoCache(){
		return GET_DIRECTORY_VIDEO_CACHE(context);
	}

	/**
	 * Example: a.pdf with type 3 tries base/pdf/a.pdf, then sdRoot/pdf/a.pdf, and returns a File
	 * with an empty path when neither exists.
	 */
	public File getFileByType(String fileName, int type) {
		File local = new File(getLocalDirFileByType(type), fileName);
		if (local.exists()) {
			return local;
		} else {
			File sd = new File(getSdDirFileByType(type), fileName);
			if (sd.exists()) {
				return sd;
			} else {
				return new File("");
			}
		}
	}

    public String getSdDirFileChannel() {
		return getSdPath() + FOLDER_CHANNEL;
	}

    public String getSdDirFileVoice() {
 		return getSdPath() + FOLDER_VOICE;
 	}

    public String getSdDirFilePdf() {
 		return getSdPath() + FOLDER_PDF;
 	}

    public String getSdDirFileVideo() {
 		return getSdPath() + FOLDER_VIDEO;
 	}

    public String getSdDirFileImage() {
 		return getSdPath() + FOLDER_IMAGE;
 	}
	
	public String getSdDirFiles() {
		return getSdPath() + "";
	}
	
	public String getLocalDirFileChannel() {
		return GET_DIRECTORY_BASE(context) + FOLDER_CHANNEL;
	}

    public String getLocalDirFileVoice() {
		return GET_DIRECTORY_BASE(context) + FOLDER_VOICE;
	}

    public String getLocalDirFilePdf() {
		return GET_DIRECTORY_BASE(context) + FOLDER_PDF;
	}

    public String getLocalDirFileImage() {
		return GET_DIRECTORY_BASE(context) + FOLDER_IMAGE;
	}

    public String getLocalDirFileVideo() {
		return GET_DIRECTORY_BASE(context) + FOLDER_VIDEO;
	}

     public  String getLocalDirFiles() {
		return GET_DIRECTORY_BASE(context);
	}

    /**
     * Writes .nomedia in the active root so media scanners skip these folders; an existing file or
     * an IOException gives false.
     */
    private boolean createNoMediaFile() {
		boolean isFileCreated;
		String  nomedia = this.getActiveDirFile();
		File file       = new File(nomedia + "/.nomedia");
		try {
			isFileCreated = file.createNewFile();
		} catch (IOException e) {
			isFileCreated = false;
			e.printStackTrace();
		}
		return isFileCreated;
	}

    /**
     * The app-specific external files directory is used only when both the target SDK and the
     * device are at API 30 (R) or higher; otherwise the public Downloads directory is the root.
     */
    public File getPathEnviroment(Context contexts) {
		//	Check if context is valid
		if(contexts == null) {
			throw new NullPointerException("context is null");
		}
		
		File path = null;
		int targetSdkVersion = contexts.getApplicationInfo().targetSdkVersion;
		int sdkVersion = Build.VERSION.SDK_INT;

		//	Check Api level is 30 and more than 30
		if(targetSdkVersion >= Build.VERSION_CODES.R && sdkVersion >= Build.VERSION_CODES.R)
		{
			path = contexts.getExternalFilesDir(null);
		} else {
			path = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS);
		}
		return path;
	}
	
	public boolean checkEnvoirmentHide(){
		// Proceeds if SD access is granted or primary external storage is mounted; otherwise shows
		// a toast and returns false. Any exception while building the folders also yields false.
		if(getSharedPreference().isSdAccess() || Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			try {
				File fiDataFolder = new File(GET_DIRECTORY_ANDROID_DATA(context));
				File folder = new File(GET_DIRECTORY_BASE(context));
				File fiFolderVideo = new File(getActiveDirFileVideo());
				File fiFolderVoice = new File(getActiveDirFileVoice());
				File fiFolderImage = new File(getActiveDirFileImage());
				File fiFolderPdf = new File(getActiveDirFilePdf());
				File fiFolderChannel = new File(getActiveDirFileChannel());
				// mkdirs also creates missing parents and leaves existing folders alone, so
				// repeated calls only fill gaps.
				if (!fiDataFolder.exists())
					fiDataFolder.mkdirs();
				if (!folder.exists())
					folder.mkdirs();
				if (!fiFolderVideo.exists())
				fiFolderVideo.mkdirs();
				if (!fiFolderImage.exists())
				fiFolderImage.mkdirs();
				if (!fiFolderVoice.exists())
				fiFolderVoice.mkdirs();
				if (!fiFolderPdf.exists())
				fiFolderPdf.mkdirs();
				if (!fiFolderChannel.exists())
					fiFolderChannel.mkdirs();
				// Runs after the folders are made because createNewFile needs its parent directory
				// to exist.
				this.createNoMediaFile();
				return true;
			} catch (Exception ignored) {}
			return false;
		} else {
			Toast.makeText(context, "فضای خالی برای ذخیره سازی وجود ندارد", Toast.LENGTH_SHORT).show(); 
			return false;
		}
	}

	/**
	 * Probes the second volume by creating a testAccess folder there; true means that folder
	 * exists afterward, whether just made or already present.
	 */
	public boolean setSdAccess(Context context){
		File[] mediaDirs = Objects.requireNonNull(context).getExternalMediaDirs();
		if(mediaDirs.length > 1 && mediaDirs[1] != null) {
			String path = mediaDirs[1].getPath() + "/testAccess";
			File dir = new File(path);
			if(!dir.exists()) {
				dir.mkdir();
			}
			if(dir.exists()){
				Toast.makeText(context, "انجام شد.", Toast.LENGTH_SHORT).show();
				return true;
			} else
				return false;
		} else {
			Toast.makeText(context,"دستگاه شما این قابلیت را پشتیبانی نمی کند", Toast.LENGTH_SHORT).show();
			return false;
		}
	}
}
