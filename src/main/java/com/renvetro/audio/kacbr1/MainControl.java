package com.renvetro.audio.kacbr1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * Main screen activity. It handles its own button clicks and receives callbacks from the control
 * link. The static fields are shared by every instance of this class in the process.
 */
public class MainControl extends Activity implements View.OnClickListener, ControlCallback {
    public static Context appContext;
    public static List<String> deviceNames = new ArrayList<String>();
    public static List<String> deviceAddresses = new ArrayList<String>();
    public static PlayListControl playListControl = new PlayListControl();
    static boolean activityResultPending = false;
    static byte[] copyRequest = new byte[4];
    /** [1] = languageIndex, read by MenuAdapter and AlarmListAdapter. */
    static byte[] deviceSettings = new byte[2];
    int itemIndex;
    AlertDialog connectDialog;
    AlertDialog exitDialog;
    AlertDialog alarmModeDialog;
    AlertDialog alarmSoundDialog;
    AlertDialog connectingDialog;
    AlertDialog copyCancelDialog;
    AlertDialog fileListDialog;
    AlertDialog presetListDialog;
    AlertDialog copyCompleteDialog;
    AlertDialog copyDialog;
    AlertDialog copySelectDialog;
    AlertDialog modeDialog;
    AlertDialog deviceListDialog;
    AlertDialog vibrationDialog;
    AlertDialog alarmTimeDialog;
    AlertDialog stereoMonoDialog;
    AlertDialog displayDialog;
    AlertDialog helpDialog;
    AlertDialog sleepTimerDialog;
    AlertDialog connectFailDialog;
    AlertDialog scanDialog;
    AlertDialog copyingDialog;
    AlertDialog powerOffDialog;
    int densityIndex;
    ListView listView;
    ArrayAdapter listAdapter;
    CheckItemAdapter stereoMonoAdapter;
    CheckItemAdapter alarmModeAdapter;
    CheckItemAdapter vibrationAdapter;
    CheckItemAdapter displayAdapter;
    CheckItemAdapter alarmSoundAdapter;
    CheckItemAdapter sleepListAdapter;
    CheckItemAdapter mediaModeAdapter;
    CheckItemAdapter radioModeAdapter;
    CheckItemAdapter scanAdapter;
    CheckItemAdapter copyAdapter;
    DialogItemAdapter copyListAdapter;
    SongListAdapter fileListAdapter;
    MenuAdapter settingsAdapter;
    AlarmListAdapter alarmAdapter;
    TextItemAdapter presetListAdapter;
    Timer pollTimer;
    Timer sleepTimer;
    Timer alarmTimer;
    CountDownTimer countDownF;
    CountDownTimer countDownG;
    TextView okLabel;
    Button okButton;
    boolean[] enabledItems;
    List sourceList = new ArrayList();
    ListView deviceList;
    TextView fileNumberText;
    ProgressBar progressBar;
    ProgressBar searchProgressBar;
    int connectState;
    int dialogSelection;
    NotificationManager notificationManager;
    AppState settings;
    TelephonyManager telephonyManager;
    PhoneStateWatcher phoneStateWatcher;
    int layoutMode = 0;
    /**
     * Stack of open dialog IDs. Pushes pre-increment stackTop, so slot 0 is never written and at
     * most nine entries fit before an ArrayIndexOutOfBoundsException.
     */
    int[] dialogStack = new int[10];
    int stackTop = 0;
    boolean selectionPending = true;
    String pendingDevice = null;
    String deviceAddress = "";
    BluetoothAdapter bluetoothAdapter = null;
    BtControlService btControlService = null;
    int sleepMinutes = 0;
    int selectedPosition = 0;
    int searchSelectedIndex = 0;
    int connectSelectedIndex = 0;
    int deviceCount = 0;
    /** Row confirmed by OK in the search (address index) or connect list (address index + 1). */
    int lastSelectedDeviceIndex = 0;
    int retryCount = 0;
    int initCounter = 0;
    int terminatedState;
    /** Playlist chooser state (PlaylistCheckAdapter). */
    String currentPlaylistName = "";
    List playlistNames = new ArrayList();
    int playlistIndex = 0;
    int playlistCount = 0;
    boolean onTimeAm = false;
    boolean offTimeAm = false;
    boolean searchActive = false;
    boolean stateA = false;
    boolean stateB = false;
    boolean stateC = false;
    List itemList = new ArrayList();
    PreferenceStore preferenceStore = new PreferenceStore();
    List pendingItems = new ArrayList();
    int languageIndex = 1;
    List fileItems = new ArrayList();
    List cachedItems = new ArrayList();
    int copyTotal = 0;
    int copyPercent = 0;
    BroadcastReceiver mediaReceiver = null;
    BroadcastReceiver bluetoothReceiver = null;
    double[] ratioTable = new double[]{1.33, 1.0, 0.67, 0.5};
    String logTag = "MCS_LOGIC";
    String btPrefix = "bt";
    String versionCode = "20120806_00";
    boolean debugLog = false;
    /**
     * The handler keeps a reference to this activity for as long as it exists.
     */
    final Handler handler = new MainHandler(this);

    // Label arrays: 8 entries each, indexed by languageIndex (= deviceSettings[1]):
    // 0 Korean, 1 English, 2 Japanese, 3 Chinese, 4 Spanish, 5 German, 6 Portuguese, 7 French.

    // Shared buttons (exit, stereo/mono, alarm, vibration, display, alarm time, sleep, source, search, connect, scan, copy)
    static String[] okLabels = {"확인", "OK", "OK", "确定", "Aceptar", "OK", "OK", "OK"};
    static String[] cancelLabels = {"취소", "Cancel", "キャンセル", "取消", "Cancelar", "Abbrechen", "Cancelar", "Annuler"};
    static String[] closeLabels = {"닫기", "Close", "閉じる", "关闭", "Cerrar", "Schließen", "Fechar", "Fermer"};

    // Exit dialog (20): asks to quit the app; body2 + body3 form one sentence
    static String[] exitTitles = {"종료", "Exit", "終了", "退出", "Salir", "Beenden", "Sair", "Quitter"};
    static String[] exitBodies1 = {"앱을 종료하시겠습니까?", "Quit the app?", "アプリを終了しますか？", "要退出应用吗？", "¿Salir de la aplicación?", "App beenden?", "Sair do aplicativo?", "Quitter l'application ?"};
    static String[] exitBodies2 = {"블루투스 연결이", "The Bluetooth connection", "Bluetooth接続は", "蓝牙连接", "La conexión Bluetooth", "Die Bluetooth-Verbindung", "A conexão Bluetooth", "La connexion Bluetooth"};
    static String[] exitBodies3 = {"종료됩니다.", "will be closed.", "切断されます。", "将会断开。", "se cerrará.", "wird getrennt.", "será encerrada.", "sera fermée."};

    // Status notification ticker
    static String[] notificationTickers = {"오디오 리모컨 실행 중", "Audio remote is running", "オーディオリモコン実行中", "音频遥控正在运行", "Control remoto de audio activo", "Audio-Fernbedienung läuft", "Controle remoto de áudio ativo", "Télécommande audio active"};

    // Stereo/mono dialog (30): rows AUTO / MONO
    static String[] stereoMonoTitles = {"스테레오/모노", "Stereo/Mono", "ステレオ/モノラル", "立体声/单声道", "Estéreo/Mono", "Stereo/Mono", "Estéreo/Mono", "Stéréo/Mono"};

    // Alarm select dialog (14) and alarm list row 1: rows "name n" (even slots, then odd slots)
    static String[] alarmModeTitles = {"알람 선택", "Select Alarm", "アラーム選択", "选择闹钟", "Elegir alarma", "Alarm wählen", "Escolher alarme", "Choisir l'alarme"};
    static String[] evenSlotNames = {"알람", "Alarm", "アラーム", "闹钟", "Alarma", "Alarm", "Alarme", "Alarme"};
    static String[] oddSlotNames = {"타이머", "Timer", "タイマー", "定时器", "Temporizador", "Timer", "Temporizador", "Minuterie"};

    // Vibration dialog (17): row 0 On, row 1 Off
    static String[] vibrationTitles = {"진동", "Vibration", "バイブレーション", "振动", "Vibración", "Vibration", "Vibração", "Vibration"};
    static String[] vibrationOnLabels = {"켜짐", "On", "オン", "开", "Activado", "Ein", "Ligado", "Activé"};
    static String[] vibrationOffLabels = {"꺼짐", "Off", "オフ", "关", "Desactivado", "Aus", "Desligado", "Désactivé"};

    // Display dialog (18): row 0 Off, row 1 On
    static String[] displayTitles = {"화면", "Display", "画面表示", "显示", "Pantalla", "Anzeige", "Tela", "Affichage"};
    static String[] displayOffLabels = {"꺼짐", "Off", "オフ", "关", "Desactivado", "Aus", "Desligado", "Désactivé"};
    static String[] displayOnLabels = {"켜짐", "On", "オン", "开", "Activado", "Ein", "Ligado", "Activé"};

    // Help dialog (19)
    static String[] helpTitles = {"도움말", "Help", "ヘルプ", "帮助", "Ayuda", "Hilfe", "Ajuda", "Aide"};

    // File list (7) and preset list (29) dialogs
    static String[] FILE_LIST_TITLES = {"파일 목록", "File List", "ファイル一覧", "文件列表", "Lista de archivos", "Dateiliste", "Lista de arquivos", "Liste des fichiers"};
    static String[] PRESET_LIST_TITLES = {"프리셋 목록", "Presets", "プリセット一覧", "预设电台", "Presintonías", "Senderspeicher", "Memórias", "Présélections"};

    // Alarm time dialog (28): on/off time captions; toast when on time equals off time
    static String[] alarmTimeTitles = {"알람 시간", "Alarm Time", "アラーム時刻", "闹钟时间", "Hora de alarma", "Weckzeit", "Hora do alarme", "Heure d'alarme"};
    static String[] onLabels = {"켜는 시간", "On time", "開始時刻", "开启时间", "Hora de encendido", "Einschaltzeit", "Hora de ligar", "Heure de marche"};
    static String[] offLabels = {"끄는 시간", "Off time", "終了時刻", "关闭时间", "Hora de apagado", "Ausschaltzeit", "Hora de desligar", "Heure d'arrêt"};
    static String[] timerErrorMessages = {"켜는 시간과 끄는 시간이 같을 수 없습니다.", "On time and off time must differ.", "開始時刻と終了時刻は同じにできません。", "开启时间和关闭时间不能相同。", "Las horas de encendido y apagado deben ser distintas.", "Ein- und Ausschaltzeit müssen verschieden sein.", "A hora de ligar e a de desligar devem ser diferentes.", "Les heures de marche et d'arrêt doivent être différentes."};

    // Alarm source dialog (15): title by slot parity
    static String[] evenSlotTitleLabels = {"알람 음원", "Alarm Source", "アラームのソース", "闹钟音源", "Fuente de alarma", "Weckquelle", "Fonte do alarme", "Source de l'alarme"};
    static String[] oddSlotTitleLabels = {"타이머 음원", "Timer Source", "タイマーのソース", "定时器音源", "Fuente del temporizador", "Timer-Quelle", "Fonte do temporizador", "Source de la minuterie"};

    // Sleep timer dialog (8): Off, then minutes
    static String[] sleepTitleLabels = {"취침 타이머", "Sleep Timer", "スリープタイマー", "睡眠定时", "Temporizador de apagado", "Sleep-Timer", "Timer de desligamento", "Minuterie de veille"};
    static String[] sleepOffLabels = {"꺼짐", "Off", "オフ", "关", "Desactivado", "Aus", "Desligado", "Désactivé"};
    static String[] sleep10Labels = {"10분", "10 min", "10分", "10分钟", "10 min", "10 Min.", "10 min", "10 min"};
    static String[] sleep20Labels = {"20분", "20 min", "20分", "20分钟", "20 min", "20 Min.", "20 min", "20 min"};
    static String[] sleep30Labels = {"30분", "30 min", "30分", "30分钟", "30 min", "30 Min.", "30 min", "30 min"};
    static String[] sleep40Labels = {"40분", "40 min", "40分", "40分钟", "40 min", "40 Min.", "40 min", "40 min"};
    static String[] sleep50Labels = {"50분", "50 min", "50分", "50分钟", "50 min", "50 Min.", "50 min", "50 min"};
    static String[] sleep60Labels = {"60분", "60 min", "60分", "60分钟", "60 min", "60 Min.", "60 min", "60 min"};
    static String[] sleep70Labels = {"70분", "70 min", "70分", "70分钟", "70 min", "70 Min.", "70 min", "70 min"};
    static String[] sleep80Labels = {"80분", "80 min", "80分", "80分钟", "80 min", "80 Min.", "80 min", "80 min"};
    static String[] sleep90Labels = {"90분", "90 min", "90分", "90分钟", "90 min", "90 Min.", "90 min", "90 min"};
    static String[] sleep120Labels = {"120분", "120 min", "120分", "120分钟", "120 min", "120 Min.", "120 min", "120 min"};
    static String[] sleep150Labels = {"150분", "150 min", "150分", "150分钟", "150 min", "150 Min.", "150 min", "150 min"};
    static String[] sleep180Labels = {"180분", "180 min", "180分", "180分钟", "180 min", "180 Min.", "180 min", "180 min"};

    // Media source (5) and radio band (6) dialogs
    static String[] mediaModeTitles = {"음원 선택", "Source", "ソース", "音源", "Fuente", "Quelle", "Fonte", "Source"};
    static String[] radioModeTitles = {"라디오 밴드", "Radio Band", "ラジオバンド", "收音波段", "Banda de radio", "Radioband", "Banda de rádio", "Bande radio"};

    // Connect-fail dialog (3): body2 + body3 form one sentence
    static String[] connectFailTitles = {"연결 실패", "Connection Failed", "接続失敗", "连接失败", "Error de conexión", "Verbindung fehlgeschlagen", "Falha na conexão", "Échec de connexion"};
    static String[] connectFailBodies1 = {"오디오 기기에 연결할 수 없습니다.", "Could not connect to the audio unit.", "オーディオ機器に接続できません。", "无法连接到音响设备。", "No se pudo conectar con el equipo de audio.", "Keine Verbindung zum Audiogerät.", "Não foi possível conectar ao aparelho de áudio.", "Connexion à l'appareil audio impossible."};
    static String[] connectFailBodies2 = {"기기의 전원이 켜져 있고", "Check that the unit is on", "機器の電源が入っていて", "请确认设备已开机", "Compruebe que el equipo esté encendido", "Prüfen Sie, ob das Gerät eingeschaltet", "Verifique se o aparelho está ligado", "Vérifiez que l'appareil est allumé"};
    static String[] connectFailBodies3 = {"블루투스 범위 안에 있는지 확인하세요.", "and within Bluetooth range.", "Bluetoothの範囲内にあるか確認してください。", "并且在蓝牙范围内。", "y al alcance del Bluetooth.", "und in Bluetooth-Reichweite ist.", "e ao alcance do Bluetooth.", "et à portée Bluetooth."};
    static String[] retryLabels = {"재시도", "Retry", "再試行", "重试", "Reintentar", "Wiederholen", "Tentar de novo", "Réessayer"};

    // Device search dialog (4)
    static String[] searchTitles = {"기기 검색", "Search Devices", "機器の検索", "搜索设备", "Buscar equipos", "Geräte suchen", "Procurar aparelhos", "Rechercher des appareils"};
    static String[] rescanLabels = {"재검색", "Rescan", "再検索", "重新搜索", "Buscar de nuevo", "Erneut suchen", "Procurar de novo", "Relancer"};

    // Connect dialog (1): row 0 = no device, then known devices; Search switches to dialog 4
    static String[] connectTitles = {"기기 연결", "Connect", "機器の接続", "连接设备", "Conectar", "Verbinden", "Conectar", "Connexion"};
    static String[] defaultItems = {"없음", "None", "なし", "无", "Ninguno", "Keines", "Nenhum", "Aucun"};
    static String[] searchLabels = {"검색", "Search", "検索", "搜索", "Buscar", "Suchen", "Procurar", "Rechercher"};

    // DAB scan dialog (10): two scan kinds
    static String[] scanTitles = {"DAB 스캔", "DAB Scan", "DABスキャン", "DAB扫描", "Búsqueda DAB", "DAB-Suchlauf", "Busca DAB", "Recherche DAB"};
    static String[] scanItemOne = {"전체 스캔", "Full scan", "フルスキャン", "完全扫描", "Búsqueda completa", "Vollständiger Suchlauf", "Busca completa", "Recherche complète"};
    static String[] scanItemTwo = {"로컬 스캔", "Local scan", "ローカルスキャン", "本地扫描", "Búsqueda local", "Lokaler Suchlauf", "Busca local", "Recherche locale"};

    // Copy dialogs (11 copy, copy target, 12 copying, 13 complete); toast when no storage is ready
    static String[] copyTitles = {"복사", "Copy", "コピー", "复制", "Copiar", "Kopieren", "Copiar", "Copie"};
    static String[] copyItemOne = {"현재 곡", "Current track", "現在の曲", "当前曲目", "Pista actual", "Aktueller Titel", "Faixa atual", "Piste en cours"};
    static String[] copyItemTwo = {"현재 폴더", "Current folder", "現在のフォルダ", "当前文件夹", "Carpeta actual", "Aktueller Ordner", "Pasta atual", "Dossier en cours"};
    static String[] copyItemThree = {"전체 곡", "All tracks", "全曲", "全部曲目", "Todas las pistas", "Alle Titel", "Todas as faixas", "Toutes les pistes"};
    static String[] copyNotReadyMessages = {"복사할 저장 장치가 준비되지 않았습니다.", "No storage is ready for copying.", "コピー先のメディアが準備できていません。", "没有可用于复制的存储设备。", "No hay almacenamiento listo para copiar.", "Kein Speicher zum Kopieren bereit.", "Nenhum armazenamento pronto para cópia.", "Aucun support prêt pour la copie."};
    static String[] copySelectTitles = {"복사 대상", "Copy To", "コピー先", "复制到", "Copiar a", "Kopieren nach", "Copiar para", "Copier vers"};
    static String[] copyingMessages = {"복사 중...", "Copying...", "コピー中...", "正在复制...", "Copiando...", "Wird kopiert...", "Copiando...", "Copie en cours..."};
    static String[] completeMessages = {"복사가 완료되었습니다.", "Copy complete.", "コピーが完了しました。", "复制完成。", "Copia finalizada.", "Kopieren abgeschlossen.", "Cópia concluída.", "Copie terminée."};

    // Copy cancelled dialog (26)
    static String[] copyCancelTitles = {"복사 취소", "Copy Cancelled", "コピー中止", "复制已取消", "Copia cancelada", "Kopieren abgebrochen", "Cópia cancelada", "Copie annulée"};
    static String[] copyCancelBodies = {"일부 파일이 복사되지 않았습니다.", "Not all files were copied.", "一部のファイルはコピーされていません。", "部分文件未复制。", "No se copiaron todos los archivos.", "Nicht alle Dateien wurden kopiert.", "Nem todos os arquivos foram copiados.", "Certains fichiers n'ont pas été copiés."};

    // Power dialog (16): On set while the unit is on (powerState 1) and OK switches it off; Off set switches it on
    static String[] powerOffTitleOn = {"전원 끄기", "Power Off", "電源オフ", "关机", "Apagar", "Ausschalten", "Desligar", "Éteindre"};
    static String[] powerOffTitleOff = {"전원 켜기", "Power On", "電源オン", "开机", "Encender", "Einschalten", "Ligar", "Allumer"};
    static String[] powerOffBody1On = {"오디오 기기의 전원을 끕니다.", "The audio unit will be switched off.", "オーディオ機器の電源を切ります。", "将关闭音响设备。", "Se apagará el equipo de audio.", "Das Audiogerät wird ausgeschaltet.", "O aparelho de áudio será desligado.", "L'appareil audio va s'éteindre."};
    static String[] powerOffBody1Off = {"오디오 기기의 전원을 켭니다.", "The audio unit will be switched on.", "オーディオ機器の電源を入れます。", "将打开音响设备。", "Se encenderá el equipo de audio.", "Das Audiogerät wird eingeschaltet.", "O aparelho de áudio será ligado.", "L'appareil audio va s'allumer."};
    static String[] powerOffBody2On = {"계속하시겠습니까?", "Continue?", "よろしいですか？", "是否继续？", "¿Continuar?", "Fortfahren?", "Continuar?", "Continuer ?"};
    static String[] powerOffBody2Off = {"계속하시겠습니까?", "Continue?", "よろしいですか？", "是否继续？", "¿Continuar?", "Fortfahren?", "Continuar?", "Continuer ?"};
    static String[] powerOffOkTexts = {"예", "Yes", "はい", "是", "Sí", "Ja", "Sim", "Oui"};
    static String[] powerOffCancelTexts = {"아니요", "No", "いいえ", "否", "No", "Nein", "Não", "Non"};

    // Connecting dialog (2)
    static String[] connectingTitles = {"연결 중", "Connecting", "接続中", "正在连接", "Conectando", "Verbindungsaufbau", "Conectando", "Connexion en cours"};
    static String[] connectingBodies = {"오디오 기기에 연결하는 중입니다...", "Connecting to the audio unit...", "オーディオ機器に接続しています...", "正在连接音响设备...", "Conectando con el equipo de audio...", "Verbindung zum Audiogerät wird hergestellt...", "Conectando ao aparelho de áudio...", "Connexion à l'appareil audio..."};

    // Alarm list rows (AlarmListAdapter): header, alarm, on/off, time, source, volume, snooze header, snooze time; minuteLabels = minutes unit after the snooze value
    static String[] firstModeLabels = {"알람", "Alarm", "アラーム", "闹钟", "Alarma", "Alarm", "Alarme", "Alarme"};
    static String[] secondModeLabels = {"알람 선택", "Select Alarm", "アラーム選択", "选择闹钟", "Elegir alarma", "Alarm wählen", "Escolher alarme", "Choisir l'alarme"};
    static String[] thirdModeLabels = {"사용", "Enabled", "有効", "启用", "Activada", "Aktiv", "Ativado", "Activée"};
    static String[] fourthModeLabels = {"시간", "Time", "時刻", "时间", "Hora", "Zeit", "Hora", "Heure"};
    static String[] fifthModeLabels = {"음원", "Source", "ソース", "音源", "Fuente", "Quelle", "Fonte", "Source"};
    static String[] sixthModeLabels = {"볼륨", "Volume", "音量", "音量", "Volumen", "Lautstärke", "Volume", "Volume"};
    static String[] seventhModeLabels = {"스누즈", "Snooze", "スヌーズ", "贪睡", "Posponer", "Schlummern", "Soneca", "Répétition"};
    static String[] eighthModeLabels = {"스누즈 시간", "Snooze Time", "スヌーズ時間", "贪睡时长", "Tiempo de posponer", "Schlummerzeit", "Tempo de soneca", "Durée de répétition"};
    static String[] minuteLabels = {"분", "min", "分", "分钟", "min", "Min.", "min", "min"};

    // Settings list rows (MenuAdapter): source, alarm/timer (+ note), sleep timer, display (wide only), help
    static String[] firstSettingLabels = {"음원", "Source", "ソース", "音源", "Fuente", "Quelle", "Fonte", "Source"};
    static String[] connectedTitles = {"알람/타이머", "Alarm / Timer", "アラーム/タイマー", "闹钟/定时器", "Alarma / Temporizador", "Alarm / Timer", "Alarme / Temporizador", "Alarme / Minuterie"};
    static String[] disconnectedTitles = {"알람/타이머 (미연결)", "Alarm / Timer (offline)", "アラーム/タイマー（未接続）", "闹钟/定时器（未连接）", "Alarma / Temporizador (sin conexión)", "Alarm / Timer (nicht verbunden)", "Alarme / Temporizador (sem conexão)", "Alarme / Minuterie (non connecté)"};
    static String[] connectedNotes = {"알람과 타이머는 오디오 기기에 저장됩니다.", "Alarms and timers are stored in the audio unit.", "アラームとタイマーはオーディオ機器に保存されます。", "闹钟和定时器保存在音响设备中。", "Las alarmas y temporizadores se guardan en el equipo de audio.", "Alarme und Timer werden im Audiogerät gespeichert.", "Alarmes e temporizadores ficam salvos no aparelho de áudio.", "Les alarmes et minuteries sont enregistrées dans l'appareil audio."};
    static String[] disconnectedNotes = {"알람과 타이머를 설정하려면 오디오 기기에 연결하세요.", "Connect to the audio unit to set alarms and timers.", "アラームとタイマーを設定するにはオーディオ機器に接続してください。", "请连接音响设备以设置闹钟和定时器。", "Conéctese al equipo de audio para ajustar alarmas y temporizadores.", "Zum Einstellen von Alarmen und Timern mit dem Audiogerät verbinden.", "Conecte-se ao aparelho de áudio para ajustar alarmes e temporizadores.", "Connectez-vous à l'appareil audio pour régler alarmes et minuteries."};
    // rows 1 and 2 are retitled by MenuAdapter (above), so these only fill the list; the Alt pair (menuType 1) has no distinct text
    static String[] secondSettingLabels = connectedTitles;
    static String[] thirdSettingLabels = connectedNotes;
    static String[] secondSettingLabelsAlt = connectedTitles;
    static String[] thirdSettingLabelsAlt = connectedNotes;
    static String[] fourthSettingLabels = {"취침 타이머", "Sleep Timer", "スリープタイマー", "睡眠定时", "Temporizador de apagado", "Sleep-Timer", "Timer de desligamento", "Minuterie de veille"};
    static String[] settingOnLabels = {"켜짐", "On", "オン", "开", "Activado", "Ein", "Ligado", "Activé"};
    static String[] settingOffLabels = {"꺼짐", "Off", "オフ", "关", "Desactivado", "Aus", "Desligado", "Désactivé"};
    static String[] fifthSettingLabels = {"화면", "Display", "画面表示", "显示", "Pantalla", "Anzeige", "Tela", "Affichage"};
    static String[] featureOnLabels = {"켜짐", "On", "オン", "开", "Activado", "Ein", "Ligado", "Activé"};
    static String[] featureOffLabels = {"꺼짐", "Off", "オフ", "关", "Desactivado", "Aus", "Desligado", "Désactivé"};
    static String[] lastSettingLabels = {"도움말", "Help", "ヘルプ", "帮助", "Ayuda", "Hilfe", "Ajuda", "Aide"};

    // Language names (AppState.languageLabel)
    static String[] languageLabels = {"한국어", "English", "日本語", "中文", "Español", "Deutsch", "Português", "Français"};


    /**
     * Builds and shows the exit confirmation dialog, sized in pixels from settings.scale.
     * Does nothing if an exit dialog is already on screen, so repeated taps cannot stack copies or
     * push the dialog ID twice.
     */
    final void showExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        exitDialog = new AlertDialog.Builder(this).create();
        // AlertDialog installs its own content while it is first shown, so the custom layout is
        // set after show(). Setting it earlier would have it replaced.
        exitDialog.show();
        exitDialog.setContentView(R.layout.exit_dialog);
        // Records this dialog (ID 20) on the dialog stack. This happens once per dialog actually
        // created, because of the early return above.
        stackTop++;
        dialogStack[stackTop] = 20;
        LinearLayout exitDialogLayout = (LinearLayout) exitDialog.findViewById(R.id.exit_dialog);
        LinearLayout titleLayout = (LinearLayout) exitDialog.findViewById(R.id.title_area);
        ImageView icon = (ImageView) exitDialog.findViewById(R.id.dialog_icon);
        TextView titleText = (TextView) exitDialog.findViewById(R.id.title);
        // Every text table is indexed by languageIndex (default 1), so each table needs an entry
        // at every index that languageIndex can take.
        titleText.setText(exitTitles[languageIndex]);
        titleText.setTextColor(Color.rgb(234, 109, 20));
        titleText.setTypeface(settings.typeface);
        LinearLayout titleLine = (LinearLayout) exitDialog.findViewById(R.id.title_line);
        LinearLayout bodyLayout = (LinearLayout) exitDialog.findViewById(R.id.body_area);
        TextView body1 = (TextView) exitDialog.findViewById(R.id.body1);
        body1.setText(exitBodies1[languageIndex]);
        body1.setTypeface(settings.typeface);
        TextView body2 = (TextView) exitDialog.findViewById(R.id.body2);
        body2.setText(exitBodies2[languageIndex]);
        body2.setTypeface(settings.typeface);
        TextView body3 = (TextView) exitDialog.findViewById(R.id.body3);
        body3.setText(exitBodies3[languageIndex]);
        body3.setTypeface(settings.typeface);
        RelativeLayout bottomLayout = (RelativeLayout) exitDialog.findViewById(R.id.bottom_area);
        TextView okText = (TextView) exitDialog.findViewById(R.id.text_ok);
        okText.setText(okLabels[languageIndex]);
        okText.setTypeface(settings.typeface);
        TextView cancelText = (TextView) exitDialog.findViewById(R.id.text_cancel);
        cancelText.setText(cancelLabels[languageIndex]);
        cancelText.setTypeface(settings.typeface);
        Button okButton = (Button) exitDialog.findViewById(R.id.bt_ok);
        okButton.setOnClickListener(new ExitOkListener(this));
        Button cancelButton = (Button) exitDialog.findViewById(R.id.bt_cancel);
        cancelButton.setOnClickListener(new ExitCancelListener(this));
        exitDialog.setOnDismissListener(new ExitDismissListener(this));
        double scale = settings.scale;
        // The two branches differ only in some sizes, margins and the background image. A change
        // to one layout usually needs the same change in the other.
        if (layoutMode == 1) {
            // All sizes are design pixels times settings.scale, truncated by the int cast. For
            // example, at scale 1.5 the dialog is 694 x 631 px, and at 0.67 the 26 px text becomes
            // 17 px.
            exitDialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (463.0 * scale), (int) (421.0 * scale)));
            exitDialogLayout.setBackgroundResource(R.drawable.popup_bg_02_big);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) (92.0 * scale));
            params.leftMargin = (int) (39.0 * scale);
            titleLayout.setLayoutParams(params);
            params = new LinearLayout.LayoutParams((int) (50.0 * scale), (int) (50.0 * scale));
            params.topMargin = (int) (33.0 * scale);
            icon.setLayoutParams(params);
            params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins((int) (10.0 * scale), (int) (43.0 * scale), 0, 0);
            // The size is already in raw pixels here, so it must not be scaled again for density.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (34.0 * scale));
            // A negative top padding pulls the glyphs up to line up with the icon.
            titleText.setPadding(0, (int) (-7.0 * scale), 0, 0);
            titleText.setLayoutParams(params);
            // A height of 1 px draws the separator under the title.
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
            params.setMargins((int) (25.0 * scale), 0, (int) (26.0 * scale), 0);
            titleLine.setLayoutParams(params);
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (243.0 * scale));
            params.setMargins((int) (34.0 * scale), 0, (int) (34.0 * scale), 0);
            bodyLayout.setLayoutParams(params);
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) (40.0 * scale);
            body1.setLayoutParams(params);
            body1.setPadding(0, (int) (-6.0 * scale), 0, 0);
            body1.setGravity(Gravity.CENTER);
            body1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (26.0 * scale));
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) (32.0 * scale);
            body2.setLayoutParams(params);
            body2.setPadding(0, (int) (-6.0 * scale), 0, 0);
            body2.setGravity(Gravity.CENTER);
            body2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (26.0 * scale));
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) (12.0 * scale);
            body3.setLayoutParams(params);
            body3.setPadding(0, (int) (-7.0 * scale), 0, 0);
            body3.setGravity(Gravity.CENTER);
            body3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (26.0 * scale));
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (49.0 * scale));
            params.setMargins((int) (25.0 * scale), (int) (8.0 * scale), (int) (26.0 * scale), 0);
            bottomLayout.setLayoutParams(params);
            // Both labels start at the same width with weight 1, so any extra space is split
            // evenly between them.
            params = new LinearLayout.LayoutParams((int) (198.0 * scale), LayoutParams.MATCH_PARENT);
            params.weight = 1.0F;
            params.gravity = Gravity.CENTER_VERTICAL;
            okText.setLayoutParams(params);
            okText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (26.0 * scale));
            params = new LinearLayout.LayoutParams((int) (198.0 * scale), LayoutParams.MATCH_PARENT);
            params.weight = 1.0F;
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = (int) (6.0 * scale);
            cancelText.setLayoutParams(params);
            cancelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (26.0 * scale));
            params = new LinearLayout.LayoutParams((int) (198.0 * scale), (int) (49.0 * scale));
            params.weight = 1.0F;
            params.gravity = Gravity.CENTER_VERTICAL;
            okButton.setLayoutParams(params);
            params = new LinearLayout.LayoutParams((int) (198.0 * scale), (int) (49.0 * scale));
            params.weight = 1.0F;
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = (int) (6.0 * scale);
            cancelButton.setLayoutParams(params);
        } else {
            exitDialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (452.0 * scale), (int) (442.0 * scale)));
            exitDialogLayout.setBackgroundResource(R.drawable.popup_bg_01_ls);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) (92.0 * scale));
            params.leftMargin = (int) (39.0 * scale);
            titleLayout.setLayoutParams(params);
            params = new LinearLayout.LayoutParams((int) (50.0 * scale), (int) (50.0 * scale));
            params.topMargin = (int) (33.0 * scale);
            icon.setLayoutParams(params);
            params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins((int) (10.0 * scale), (int) (43.0 * scale), 0, 0);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (34.0 * scale));
            titleText.setPadding(0, (int) (-7.0 * scale), 0, 0);
            titleText.setLayoutParams(params);
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
            params.setMargins((int) (25.0 * scale), 0, (int) (26.0 * scale), 0);
            titleLine.setLayoutParams(params);
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (266.0 * scale));
            params.setMargins((int) (25.0 * scale), 0, (int) (24.0 * scale), 0);
            bodyLayout.setLayoutParams(params);
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) (69.0 * scale);
            body1.setLayoutParams(params);
            body1.setPadding(0, (int) (-6.0 * scale), 0, 0);
            body1.setGravity(Gravity.CENTER);
            body1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (26.0 * scale));
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) (32.0 * scale);
            body2.setLayoutParams(params);
            body2.setPadding(0, (int) (-6.0 * scale), 0, 0);
            body2.setGravity(Gravity.CENTER);
            body2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (26.0 * scale));
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) (12.0 * scale);
            body3.setLayoutParams(params);
            body3.setPadding(0, (int) (-7.0 * scale), 0, 0);
            body3.setGravity(Gravity.CENTER);
            body3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (26.0 * scale));
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (49.0 * scale));
            params.setMargins((int) (25.0 * scale), (int) (8.0 * scale), (int) (24.0 * scale), 0);
            bottomLayout.setLayoutParams(params);
            params = new LinearLayout.LayoutParams((int) (198.0 * scale), LayoutParams.MATCH_PARENT);
            params.weight = 1.0F;
            params.gravity = Gravity.CENTER_VERTICAL;
            okText.setLayoutParams(params);
            okText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (26.0 * scale));
            params = new LinearLayout.LayoutParams((int) (198.0 * scale), LayoutParams.MATCH_PARENT);
            params.weight = 1.0F;
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = (int) (7.0 * scale);
            cancelText.setLayoutParams(params);
            cancelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (26.0 * scale));
            params = new LinearLayout.LayoutParams((int) (198.0 * scale), (int) (49.0 * scale));
            params.weight = 1.0F;
            params.gravity = Gravity.CENTER_VERTICAL;
            okButton.setLayoutParams(params);
            params = new LinearLayout.LayoutParams((int) (198.0 * scale), (int) (49.0 * scale));
            params.weight = 1.0F;
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = (int) (7.0 * scale);
            cancelButton.setLayoutParams(params);
        }
    }

    final void tapFeedback() {
        // Gives a 50 ms pulse, and only when vibration is enabled in AppState.
        if (AppState.vibrationOn) {
            settings.vibrator.vibrate(50L);
        }
    }

    /**
     * Sends a command with an empty payload and a length field of 0. While disconnected the
     * command is dropped without any error.
     */
    final void sendPacket(int mainType, int subType) {
        byte[] payload = new byte[0];
        if (AppState.isConnected) {
            btControlService.sendCommand(mainType, subType, 0, payload);
        }
    }

    /**
     * The two fixed-size senders pass the payload length. Callers should keep length
     * matching data.length in the same way.
     */
    final void sendPacketWithData(int mainType, int subType, int length, byte[] data) {
        if (AppState.isConnected) {
            btControlService.sendCommand(mainType, subType, length, data);
        }
    }

    /**
     * Posts the ongoing status notification. targetScreen 1 reopens this screen, and any other
     * value opens PlayListControl.
     */
    final void showNotification(int targetScreen) {
        notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent;
        if (targetScreen == 1) {
            intent = new Intent(this, MainControl.class);
        } else {
            intent = new Intent(this, PlayListControl.class);
        }
        // With CLEAR_TOP and SINGLE_TOP, an instance already in the task is brought forward
        // instead of stacking a new one. NEW_TASK allows the start from outside an activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
        );
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);
        DisplayMetrics metrics = new DisplayMetrics();
        // The density values are read here only for the debug log lines below.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int dpi = metrics.densityDpi;
        if (debugLog) {
            Log.w(logTag, "deviceDpiType: " + densityIndex);
        }
        if (debugLog) {
            Log.w(logTag, "In Notifica: " + dpi);
        }
        int icon = R.drawable.icon_notification;
        String ticker = notificationTickers[languageIndex];
        long when = System.currentTimeMillis();
        String title = "Sample Audio Control BR1";
        String message = "";
        Notification notification = new Notification.Builder(this).setSmallIcon(icon)
                .setTicker(ticker).setWhen(when).setContentTitle(title).setContentText(message)
                .setContentIntent(pIntent).build();
        // An ongoing notification cannot be swiped away.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        // ID 0 is fixed, so each call replaces the earlier notification instead of adding another
        // one.
        notificationManager.notify(0, notification);
    }

    /**
     * Sends a one-byte payload with the length field set to 1. The cast keeps only the low 8 bits
     * of value, so 300 is sent as 44.
     */
    final void sendByteCommand(int mainType, int subType, int value) {
        byte[] payload = new byte[1];
        payload[0] = ((byte) value);
        if (AppState.isConnected) {
            btControlService.sendCommand(mainType, subType, 1, payload);
        }
    }
   
        
   /**
    * Builds and shows the AUTO/MONO dialog unless one is already on screen. A dismissed dialog is
    * replaced by a fresh one on the next call.
    */
   final void showStereoMonoDialog()
   {
      if (this.stereoMonoDialog == null || !this.stereoMonoDialog.isShowing()) {
         this.stereoMonoDialog = new AlertDialog.Builder(this).create();
         // show() comes before setContentView() because an AlertDialog installs its own content
         // when first shown. Content set earlier would be replaced, and the findViewById calls
         // below would find nothing.
         this.stereoMonoDialog.show();
         this.stereoMonoDialog.setContentView(R.layout.set_stereomono_dialog);
         // push this dialog's id onto the dialog stack
         stackTop++;
         dialogStack[stackTop] = 30;
         final LinearLayout stereomono_dialog
            = (LinearLayout)this.stereoMonoDialog.findViewById(R.id.set_stereomono_dialog);
         final LinearLayout title_area
            = (LinearLayout)this.stereoMonoDialog.findViewById(R.id.title_area);
         final ImageView dialog_icon
            = (ImageView)this.stereoMonoDialog.findViewById(R.id.dialog_icon);
         final TextView title
            = (TextView)this.stereoMonoDialog.findViewById(R.id.title);
         title.setText(MainControl.stereoMonoTitles[languageIndex]);
         title.setTextColor(Color.rgb(234, 109, 20));
         title.setTypeface(settings.typeface);
         final LinearLayout title_line
            = (LinearLayout)this.stereoMonoDialog.findViewById(R.id.title_line);
         List items = new ArrayList();
         items.add("AUTO");
         items.add("MONO");
         ListView mode_list
            = (ListView)this.stereoMonoDialog.findViewById(R.id.mode_list);
         this.stereoMonoAdapter = new CheckItemAdapter(this, this, R.layout.dialog_default_item, items);
         // stereoMode 2 checks row 0 (AUTO) and 1 checks row 1 (MONO). Any other value leaves
         // selectedPosition at whatever it held before.
         if(selectionPending){
        	 if(settings.stereoMode == 2)
        		 selectedPosition = 0;
        	 else if(settings.stereoMode == 1)
        		 selectedPosition = 1;
         }else{
        	 selectionPending = true;
         }
         // At most one row is checked at a time.
         mode_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
         mode_list.setAdapter(this.stereoMonoAdapter);
         // Must follow setAdapter so the checked position refers to rows of this adapter.
         mode_list.setItemChecked(selectedPosition, true);
         mode_list.setOnItemClickListener(new StereoModeClickListener(this));
         final RelativeLayout bottom_area
            = (RelativeLayout)this.stereoMonoDialog.findViewById(R.id.bottom_area);
         final TextView text_ok
            = (TextView)this.stereoMonoDialog.findViewById(R.id.text_ok);
         text_ok.setText(MainControl.okLabels[languageIndex]);
         text_ok.setTypeface(settings.typeface);
         final Button bt_ok
            = (Button)this.stereoMonoDialog.findViewById(R.id.bt_ok);
         bt_ok.setOnClickListener(new StereoOkListener(this));
         this.stereoMonoDialog.setOnDismissListener(new StereoDismissListener(this));
         // All sizes are dp values scaled by density and truncated by the int cast. At density 2.0
         // the dialog is 906 x 626 px, and at 1.5 it is 679 x 469 px.
         if(layoutMode == 1) {
            FrameLayout.LayoutParams params
               = new FrameLayout.LayoutParams((int)(453.0 * settings.scale), (int)(313.0 * settings.scale));
            stereomono_dialog.setLayoutParams(params);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0 * settings.scale));
            params1.leftMargin = (int)(39.0 * settings.scale);
            title_area.setLayoutParams(params1);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int)(50.0 * settings.scale)
            , (int)(50.0 * settings.scale));
            params2.topMargin = (int)(33.0 * settings.scale);
            dialog_icon.setLayoutParams(params2);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params3.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
            // The size is used as raw pixels. Because it is already multiplied by density, the
            // system font scale does not enlarge it.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34.0 * settings.scale));
            title.setLayoutParams(params3);
            // Negative top padding shifts the title text upward by 7 dp.
            title.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);
            // Height is a literal 1 px, not scaled by density, so the divider stays one pixel
            // thick on every screen.
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
            params4.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
            title_line.setLayoutParams(params4);
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(136.0 * settings.scale));
            params5.setMargins((int)(44.0 * settings.scale), 0, (int)(45.0 * settings.scale), 0);
            mode_list.setLayoutParams(params5);
            LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(49.0 * settings.scale));
            params6.setMargins((int)(25.0 * settings.scale)
            , (int)(8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
            bottom_area.setLayoutParams(params6);
            RelativeLayout.LayoutParams text_ok_params
               = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The label sits centered over the button.
            text_ok_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            text_ok_params.addRule(RelativeLayout.CENTER_VERTICAL);
            text_ok.setLayoutParams(text_ok_params);
            text_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0 * settings.scale));
            // Button height matches the 49 dp bottom_area, so the button fills the bar vertically.
            RelativeLayout.LayoutParams bt_ok_params
               = new RelativeLayout.LayoutParams((int)(198.0 * settings.scale)
            , (int)(49.0 * settings.scale));
            bt_ok_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bt_ok_params.addRule(RelativeLayout.CENTER_VERTICAL);
            bt_ok.setLayoutParams(bt_ok_params);
         }else {
            FrameLayout.LayoutParams params
               = new FrameLayout.LayoutParams((int)(453.0 * settings.scale), (int)(313.0 * settings.scale));
            stereomono_dialog.setLayoutParams(params);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0 * settings.scale));
            params1.leftMargin = (int)(39.0 * settings.scale);
            title_area.setLayoutParams(params1);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int)(50.0 * settings.scale)
            , (int)(50.0 * settings.scale));
            params2.topMargin = (int)(33.0 * settings.scale);
            dialog_icon.setLayoutParams(params2);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params3.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34.0 * settings.scale));
            title.setLayoutParams(params3);
            title.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
            params4.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
            title_line.setLayoutParams(params4);
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(136.0 * settings.scale));
            params5.setMargins((int)(44.0 * settings.scale), 0, (int)(45.0 * settings.scale), 0);
            mode_list.setLayoutParams(params5);
            LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(49.0 * settings.scale));
            params6.setMargins((int)(25.0 * settings.scale)
            , (int)(8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
            bottom_area.setLayoutParams(params6);
            RelativeLayout.LayoutParams text_ok_params
               = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            text_ok_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            text_ok_params.addRule(RelativeLayout.CENTER_VERTICAL);
            text_ok.setLayoutParams(text_ok_params);
            text_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0 * settings.scale));
            RelativeLayout.LayoutParams bt_ok_params
               = new RelativeLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale));
            bt_ok_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bt_ok_params.addRule(RelativeLayout.CENTER_VERTICAL);
            bt_ok.setLayoutParams(bt_ok_params);
         }
      }
   }

   /**
    * Builds and shows the alarm selection dialog unless one is already on screen. It follows the
    * same show, then content, then push order as the stereo dialog.
    */
   final void showAlarmModeDialog()
   {
      if (this.alarmModeDialog == null || !this.alarmModeDialog.isShowing()) {
         this.alarmModeDialog = new AlertDialog.Builder(this).create();
         this.alarmModeDialog.show();
         this.alarmModeDialog.setContentView(R.layout.alarm_mode_dialog);
         // push this dialog's id onto the dialog stack
         stackTop++;
         dialogStack[stackTop] = 14;
         final LinearLayout alarm_mode_dialog
            = (LinearLayout)this.alarmModeDialog.findViewById(R.id.alarm_mode_dialog);
         final LinearLayout title_area = (LinearLayout)this.alarmModeDialog.findViewById(R.id.title_area);
         final ImageView dialog_icon
            = (ImageView)this.alarmModeDialog.findViewById(R.id.dialog_icon);
         final TextView title
            = (TextView)this.alarmModeDialog.findViewById(R.id.title);
         title.setText(MainControl.alarmModeTitles[languageIndex]);
         title.setTextColor(Color.rgb(234, 109, 20));
         title.setTypeface(settings.typeface);
         final LinearLayout title_line
            = (LinearLayout)this.alarmModeDialog.findViewById(R.id.title_line);
         List items = new ArrayList();
         // Rows are all first-group entries numbered from 1, then all second-group entries
         // numbered from 1. With counts 3 and 2 the rows are A1, A2, A3, B1, B2, where A and B are
         // the group labels. Row positions depend on this order.
         for (int i = 0; i < AppState.evenAlarmCount ; ++i)
            items.add(MainControl.evenSlotNames[languageIndex] + " " + (i + 1));
         for (int j = 0; j < AppState.oddAlarmCount ; ++j)
            items.add(MainControl.oddSlotNames[languageIndex] + " " + (j + 1));
         ListView mode_list
            = (ListView)this.alarmModeDialog.findViewById(R.id.mode_list);
         this.alarmModeAdapter = new CheckItemAdapter(this, this, R.layout.dialog_default_item, items);
         if(selectionPending){
        	 // even alarm indices map to the first group, odd ones to the second
        	 if(AppState.slot % 2 == 0)
        		 selectedPosition = AppState.slot / 2;
        	 else 
        		 selectedPosition = ((AppState.slot+1) / 2) - 1 + AppState.evenAlarmCount;
         }else{
        	 selectionPending = true;
         }
         // Single choice, checked after the adapter is set, as in the stereo dialog.
         mode_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
         mode_list.setAdapter(this.alarmModeAdapter);
         mode_list.setItemChecked(selectedPosition, true);
         mode_list.setOnItemClickListener(new AlarmModeClickListener(this));
         final RelativeLayout bottom_area
            = (RelativeLayout)this.alarmModeDialog.findViewById(R.id.bottom_area);
         final TextView text_ok
            = (TextView)this.alarmModeDialog.findViewById(R.id.text_ok);
         text_ok.setText(MainControl.okLabels[languageIndex]);
         text_ok.setTypeface(settings.typeface);
         final Button bt_ok
            = (Button)this.alarmModeDialog.findViewById(R.id.bt_ok);
         bt_ok.setOnClickListener(new AlarmOkListener(this));
         this.alarmModeDialog.setOnDismissListener(new AlarmDismissListener(this));
         if (layoutMode == 1) {
            FrameLayout.LayoutParams params
               = new FrameLayout.LayoutParams((int)(453.0 * settings.scale), (int)(313.0 * settings.scale));
            alarm_mode_dialog.setLayoutParams(params);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0 * settings.scale));
            params1.leftMargin = (int)(39.0 * settings.scale);
            title_area.setLayoutParams(params1);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int)(50.0 * settings.scale)
            , (int)(50.0 * settings.scale));
            params2.topMargin = (int)(33.0 * settings.scale);
            dialog_icon.setLayoutParams(params2);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params3.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
            // The title here is 33 px-scaled units, one less than the stereo dialog title.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(33.0 * settings.scale));
            title.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);
            title.setLayoutParams(params3);
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
            params4.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
            title_line.setLayoutParams(params4);
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(136.0 * settings.scale));
            params5.setMargins((int)(44.0 * settings.scale), 0, (int)(45.0 * settings.scale), 0);
            mode_list.setLayoutParams(params5);
            LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(49.0 * settings.scale));
            params6.setMargins((int)(25.0 * settings.scale)
            , (int)(8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
            bottom_area.setLayoutParams(params6);
            RelativeLayout.LayoutParams text_ok_params
               = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            text_ok_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            text_ok_params.addRule(RelativeLayout.CENTER_VERTICAL);
            text_ok.setLayoutParams(text_ok_params);
            text_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0 * settings.scale));
            RelativeLayout.LayoutParams bt_ok_params = new RelativeLayout.LayoutParams((int)(198.0 * settings.scale)
            , (int)(49.0 * settings.scale));
            bt_ok_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bt_ok_params.addRule(RelativeLayout.CENTER_VERTICAL);
            bt_ok.setLayoutParams(bt_ok_params);
         }else {
            FrameLayout.LayoutParams params
               = new FrameLayout.LayoutParams((int)(453.0 * settings.scale), (int)(313.0 * settings.scale));
            alarm_mode_dialog.setLayoutParams(params);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0 * settings.scale));
            params1.leftMargin = (int)(39.0 * settings.scale);
            title_area.setLayoutParams(params1);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int)(50.0 * settings.scale)
            , (int)(50.0 * settings.scale));
            params2.topMargin = (int)(33.0 * settings.scale);
            dialog_icon.setLayoutParams(params2);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params3.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(33.0 * settings.scale));
            title.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);
            title.setLayoutParams(params3);
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
            params4.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
            title_line.setLayoutParams(params4);
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(136.0 * settings.scale));
            params5.setMargins((int)(44.0 * settings.scale), 0, (int)(45.0 * settings.scale), 0);
            mode_list.setLayoutParams(params5);
            LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(49.0 * settings.scale));
            params6.setMargins((int)(25.0 * settings.scale)
            , (int)(8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
            bottom_area.setLayoutParams(params6);
            RelativeLayout.LayoutParams text_ok_params
               = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            text_ok_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            text_ok_params.addRule(RelativeLayout.CENTER_VERTICAL);
            text_ok.setLayoutParams(text_ok_params);
            text_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0 * settings.scale));
            RelativeLayout.LayoutParams bt_ok_params
               = new RelativeLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale));
            bt_ok_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bt_ok_params.addRule(RelativeLayout.CENTER_VERTICAL);
            bt_ok.setLayoutParams(bt_ok_params);
         }
      }
   }
    
    /**
     * Builds and shows the vibration on/off picker and pushes code 17 onto dialogStack. The call
     * does nothing while the dialog is already showing.
     */
    final void showVibrationDialog()
    {	
    	// A second call while the dialog is visible returns without building anything or pushing a
    	// code.
    	if(vibrationDialog == null || vibrationDialog.isShowing() == false){
    	
	    	// show() must come before setContentView. AlertDialog fills in its own content on
	    	// first show, and that would replace a layout set earlier.
	    	vibrationDialog = new AlertDialog.Builder(this).create();
	    	vibrationDialog.show();
	    	vibrationDialog.setContentView(R.layout.vibration_dialog);
	    	stackTop++;
	    	dialogStack[stackTop] = 17;
	
	    	// These lookups only work after setContentView has put the layout in place.
	    	LinearLayout dialog_container = (LinearLayout)vibrationDialog.findViewById(R.id.vibration_dialog);
	    	LinearLayout title_container = (LinearLayout)vibrationDialog.findViewById(R.id.title_area);
	    	ImageView icon = (ImageView)vibrationDialog.findViewById(R.id.dialog_icon);
	    	TextView title = (TextView)vibrationDialog.findViewById(R.id.title);
	    	title.setText(vibrationTitles[languageIndex]);
	    	title.setTextColor(Color.rgb(234, 109, 20));
	    	title.setTypeface(settings.typeface);
	    	LinearLayout title_line = (LinearLayout)vibrationDialog.findViewById(R.id.title_line);
	    	
	    	List<String> items = new ArrayList<String>();      
	    	items.add(vibrationOnLabels[languageIndex]);
	    	items.add(vibrationOffLabels[languageIndex]);
	    	
	    	ListView list = (ListView)vibrationDialog.findViewById(R.id.vibration_list);
	    	vibrationAdapter = new CheckItemAdapter(this, this, R.layout.dialog_default_item, items);
	    	
	    	// Only a pending selection is read from AppState, so a choice the user has not
	    	// confirmed survives a rebuild of the dialog.
	    	if(selectionPending == true){
	    		// Row 0 is "on" and row 1 is "off", matching the order the items were added in.
	    		if(AppState.vibrationOn == true)
	    			selectedPosition = 0;
	    		else
	    			selectedPosition = 1;
	    	}
	    	else
	    		selectionPending = true;
	    	
	    	// setItemChecked has no effect unless a choice mode is set, so this line has to come
	    	// first.
	    	list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	    	list.setAdapter(vibrationAdapter);
	    	
	    	list.setItemChecked(selectedPosition, true);
	    	list.setOnItemClickListener(new VibrationItemClickListener(this));
	    	
	    	RelativeLayout bottom_container = (RelativeLayout)vibrationDialog.findViewById(R.id.bottom_area);
	    	TextView ok_text = (TextView)vibrationDialog.findViewById(R.id.text_ok);
	    	ok_text.setText(okLabels[languageIndex]);
	    	ok_text.setTypeface(settings.typeface);
	    	Button btn_ok = (Button)vibrationDialog.findViewById(R.id.bt_ok);
	    	btn_ok.setOnClickListener(new VibrationOkClickListener(this));
	    	vibrationDialog.setOnDismissListener(new VibrationDismissListener(this));
	    	
	    	// Both branches use the same sizes, so a change to either one must be made in both.
	    	if(layoutMode == 1){
	    		
		    	// Sizes are in design units times settings.scale, and the cast truncates. With
		    	// scale 1.5 the dialog is 679 x 469 px (679.5 and 469.5 truncated).
		    	FrameLayout.LayoutParams dialog_params = new FrameLayout.LayoutParams((int) (453.0 * settings.scale), 
		    			(int) (313.0 * settings.scale));
		    	
		    	dialog_container.setLayoutParams(dialog_params);
		    	
		    	LinearLayout.LayoutParams title_area_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(92.0 * settings.scale));
		    	title_area_params.leftMargin = (int)(39.0 * settings.scale);
		    	title_container.setLayoutParams(title_area_params);
		    	
		    	LinearLayout.LayoutParams icon_params = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
		    	icon_params.topMargin = (int) (33.0 * settings.scale);
		    	
		    	icon.setLayoutParams(icon_params);
		    	
		    	LinearLayout.LayoutParams title_label_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	title_label_params.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
	
		    	// The size is given in raw pixels, so it is scaled here by hand; nothing adjusts
		    	// it for screen density.
		    	title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (33.0 * settings.scale));
		    	// Negative top padding pulls the title text up. With scale 1.5, -10.5 truncates
		    	// toward zero to -10.
		    	title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);
		    	
		    	title.setLayoutParams(title_label_params);
		    	
		    	// The divider is 1 px tall in every mode and is not scaled.
		    	LinearLayout.LayoutParams title_line_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
		    	title_line_param.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
		    	
		    	title_line.setLayoutParams(title_line_param);	    	
		    	
		    	LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  
		    			(int)(136.0 * settings.scale));
		    	
		    	list_param.setMargins((int)(44.0 * settings.scale), 0, 
    					(int)(45.0 * settings.scale), 0);
		    	
		    	list.setLayoutParams(list_param);
		    	
		    	LinearLayout.LayoutParams bottom_container_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(49.0 * settings.scale));
		    	bottom_container_param.setMargins((int)(25.0 * settings.scale), (int) (8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
		    	bottom_container.setLayoutParams(bottom_container_param);
		    	
		    	// RelativeLayout params are used because bottom_area is a RelativeLayout. The
		    	// params class must match the parent's layout type.
		    	RelativeLayout.LayoutParams ok_txt_param = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	ok_txt_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    	ok_txt_param.addRule(RelativeLayout.CENTER_VERTICAL);
		    	ok_text.setLayoutParams(ok_txt_param);
		    	ok_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0 * settings.scale));
		    	
		    	RelativeLayout.LayoutParams ok_param = new RelativeLayout.LayoutParams((int) (198.0 * settings.scale), (int) (49.0 * settings.scale));
		    	ok_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    	ok_param.addRule(RelativeLayout.CENTER_VERTICAL);
		    	btn_ok.setLayoutParams(ok_param);
	    	}
	    	else
	    	{
	    		FrameLayout.LayoutParams dialog_params = new FrameLayout.LayoutParams((int) (453.0 * settings.scale), 
		    			(int) (313.0 * settings.scale));
		    	        
		    	dialog_container.setLayoutParams(dialog_params);
		    	
		    	LinearLayout.LayoutParams title_area_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(92.0 * settings.scale));
		    	title_area_params.leftMargin = (int)(39.0 * settings.scale);
		    	title_container.setLayoutParams(title_area_params);
		    	
		    	LinearLayout.LayoutParams icon_params = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
		    	icon_params.topMargin = (int) (33.0 * settings.scale);
		    	
		    	icon.setLayoutParams(icon_params);
		    	
		    	LinearLayout.LayoutParams title_label_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	title_label_params.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
	
		    	title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (33.0 * settings.scale));
		    	title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);
		    	
		    	title.setLayoutParams(title_label_params);
		    	
		    	LinearLayout.LayoutParams title_line_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
		    	title_line_param.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
		    	
		    	title_line.setLayoutParams(title_line_param);	    	
		    	
		    	LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  
		    			(int)(136.0 * settings.scale));
		    	
		    	list_param.setMargins((int)(44.0 * settings.scale), 0, 
    					(int)(45.0 * settings.scale), 0);
		    	
		    	list.setLayoutParams(list_param);
		    	
		    	LinearLayout.LayoutParams bottom_container_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(49.0 * settings.scale));
		    	bottom_container_param.setMargins((int)(25.0 * settings.scale), (int) (8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
		    	bottom_container.setLayoutParams(bottom_container_param);
		    	
		    	RelativeLayout.LayoutParams ok_txt_param = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	ok_txt_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    	ok_txt_param.addRule(RelativeLayout.CENTER_VERTICAL);
		    	ok_text.setLayoutParams(ok_txt_param);
		    	ok_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0 * settings.scale));
		    	
		    	RelativeLayout.LayoutParams ok_param = new RelativeLayout.LayoutParams((int) (198.0 * settings.scale), (int) (49.0 * settings.scale));
		    	ok_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    	ok_param.addRule(RelativeLayout.CENTER_VERTICAL);
		    	btn_ok.setLayoutParams(ok_param);
	    	}
    	}
    }
       
    /**
     * Builds and shows the display on/off picker and pushes code 18. It follows the same order and
     * guard as the vibration dialog.
     */
    final void showDisplayDialog()
    {
    	if(displayDialog == null || displayDialog.isShowing() == false){
	    	displayDialog = new AlertDialog.Builder(this).create();
	    	displayDialog.show();
	    	displayDialog.setContentView(R.layout.display_dialog);
	    	stackTop++;
	    	// Code 18 marks the display dialog on dialogStack.
	    	dialogStack[stackTop] = 18;
	
	    	LinearLayout dialog_container = (LinearLayout)displayDialog.findViewById(R.id.display_dialog);
	    	LinearLayout title_container = (LinearLayout)displayDialog.findViewById(R.id.title_area);
	    	ImageView icon = (ImageView)displayDialog.findViewById(R.id.dialog_icon);
	    	TextView title = (TextView)displayDialog.findViewById(R.id.title);
	    	title.setText(displayTitles[languageIndex]);
	    	title.setTextColor(Color.rgb(234, 109, 20));
	    	title.setTypeface(settings.typeface);
	    	LinearLayout title_line = (LinearLayout)displayDialog.findViewById(R.id.title_line);
	    	
	    	List<String> items = new ArrayList<String>();      
	    	// Here "off" is row 0 and "on" is row 1, the reverse of the vibration list.
	    	items.add(displayOffLabels[languageIndex]);
	    	items.add(displayOnLabels[languageIndex]);
	    	
	    	// display_dialog must reuse the vibration_list id for its ListView, or this lookup
	    	// returns null.
	    	ListView list = (ListView)displayDialog.findViewById(R.id.vibration_list);
	    	displayAdapter = new CheckItemAdapter(this, this, R.layout.dialog_default_item, items);
	    	
	    	if(selectionPending == true){
	    		// resizing true checks row 1, which is "on" in this list.
	    		if(AppState.resizing == true)
	    			selectedPosition = 1;
	    		else
	    			selectedPosition = 0;
	    	}
	    	else
	    		selectionPending = true;
	    		
	    	list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	    	list.setAdapter(displayAdapter);
	    	
	    	list.setItemChecked(selectedPosition, true);
	    	list.setOnItemClickListener(new DisplayItemClickListener(this));
	    	
	    	RelativeLayout bottom_container = (RelativeLayout)displayDialog.findViewById(R.id.bottom_area);
	    	TextView ok_text = (TextView)displayDialog.findViewById(R.id.text_ok);
	    	ok_text.setText(okLabels[languageIndex]);
	    	ok_text.setTypeface(settings.typeface);
	    	Button btn_ok = (Button)displayDialog.findViewById(R.id.bt_ok);
	    	btn_ok.setOnClickListener(new DisplayOkClickListener(this));
	    	displayDialog.setOnDismissListener(new DisplayDismissListener(this));
	    	
	    	if(layoutMode == 1){
	    		
		    	FrameLayout.LayoutParams dialog_params = new FrameLayout.LayoutParams((int) (453.0 * settings.scale), 
		    			(int) (313.0 * settings.scale));
		    	
		    	dialog_container.setLayoutParams(dialog_params);
		    	
		    	LinearLayout.LayoutParams title_area_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(92.0 * settings.scale));
		    	title_area_params.leftMargin = (int)(39.0 * settings.scale);
		    	title_container.setLayoutParams(title_area_params);
		    	
		    	LinearLayout.LayoutParams icon_params = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
		    	icon_params.topMargin = (int) (33.0 * settings.scale);
		    	
		    	icon.setLayoutParams(icon_params);
		    	
		    	LinearLayout.LayoutParams title_label_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	title_label_params.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
	
		    	// The title here is 34 units, one larger than in the vibration dialog.
		    	title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (34.0 * settings.scale));
		    	title.setLayoutParams(title_label_params);
		    	title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);
		    	
		    	LinearLayout.LayoutParams title_line_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
		    	title_line_param.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
		    	
		    	title_line.setLayoutParams(title_line_param);	    	
		    	
		    	LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  
		    			(int)(136.0 * settings.scale));
		    	
		    	list_param.setMargins((int)(44.0 * settings.scale), 0, 
    					(int)(45.0 * settings.scale), 0);
		    	
		    	list.setLayoutParams(list_param);
		    	
		    	LinearLayout.LayoutParams bottom_container_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(49.0 * settings.scale));
		    	bottom_container_param.setMargins((int)(25.0 * settings.scale), (int) (8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
		    	bottom_container.setLayoutParams(bottom_container_param);
		    	
		    	RelativeLayout.LayoutParams ok_txt_param = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	ok_txt_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    	ok_txt_param.addRule(RelativeLayout.CENTER_VERTICAL);
		    	ok_text.setLayoutParams(ok_txt_param);
		    	ok_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0 * settings.scale));
		    	
		    	RelativeLayout.LayoutParams ok_param = new RelativeLayout.LayoutParams((int) (198.0 * settings.scale), (int) (49.0 * settings.scale));
		    	ok_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    	ok_param.addRule(RelativeLayout.CENTER_VERTICAL);
		    	btn_ok.setLayoutParams(ok_param);
	    	}
	    	else
	    	{
	    		FrameLayout.LayoutParams dialog_params = new FrameLayout.LayoutParams((int) (453.0 * settings.scale), 
		    			(int) (313.0 * settings.scale));
		    	        
		    	dialog_container.setLayoutParams(dialog_params);
		    	
		    	LinearLayout.LayoutParams title_area_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(92.0 * settings.scale));
		    	title_area_params.leftMargin = (int)(39.0 * settings.scale);
		    	title_container.setLayoutParams(title_area_params);
		    	
		    	LinearLayout.LayoutParams icon_params = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
		    	icon_params.topMargin = (int) (33.0 * settings.scale);
		    	
		    	icon.setLayoutParams(icon_params);
		    	
		    	LinearLayout.LayoutParams title_label_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	title_label_params.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
	
		    	title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (34.0 * settings.scale));
		    	title.setLayoutParams(title_label_params);
		    	title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);
		    	
		    	LinearLayout.LayoutParams title_line_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
		    	title_line_param.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
		    	
		    	title_line.setLayoutParams(title_line_param);	    	
		    	
		    	LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  
		    			(int)(136.0 * settings.scale));
		    	
		    	list_param.setMargins((int)(44.0 * settings.scale), 0, 
    					(int)(45.0 * settings.scale), 0);
		    	
		    	list.setLayoutParams(list_param);
		    	
		    	LinearLayout.LayoutParams bottom_container_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(49.0 * settings.scale));
		    	bottom_container_param.setMargins((int)(25.0 * settings.scale), (int) (8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
		    	bottom_container.setLayoutParams(bottom_container_param);
		    	
		    	RelativeLayout.LayoutParams ok_txt_param = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	ok_txt_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    	ok_txt_param.addRule(RelativeLayout.CENTER_VERTICAL);
		    	ok_text.setLayoutParams(ok_txt_param);
		    	ok_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0 * settings.scale));
		    	
		    	RelativeLayout.LayoutParams ok_param = new RelativeLayout.LayoutParams((int) (198.0 * settings.scale), (int) (49.0 * settings.scale));
		    	ok_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    	ok_param.addRule(RelativeLayout.CENTER_VERTICAL);
		    	btn_ok.setLayoutParams(ok_param);
	    	}
    	}
    }

    /**
     * Builds and shows the help dialog and pushes code 19. It has no list or OK button, so closing
     * it goes only through the dismiss listener.
     */
    final void showHelpDialog()
    {
    	if(helpDialog == null || helpDialog.isShowing() == false){
	    
	    	helpDialog = new AlertDialog.Builder(this).create();
	    	helpDialog.show();
	    	helpDialog.setContentView(R.layout.help_dialog);
	    	
	    	stackTop++;
	    	// Code 19 marks the help dialog on dialogStack.
	    	dialogStack[stackTop] = 19;
	    	
	    	LinearLayout dialog_container = (LinearLayout)helpDialog.findViewById(R.id.help_dialog);
	    	LinearLayout title_container = (LinearLayout)helpDialog.findViewById(R.id.title_area);
	    	ImageView icon = (ImageView)helpDialog.findViewById(R.id.dialog_icon);
	    	TextView title = (TextView)helpDialog.findViewById(R.id.title);
	    	title.setText(helpTitles[languageIndex]);
	    	title.setTextColor(Color.rgb(234, 109, 20));
	    	title.setTypeface(settings.typeface);
	    	LinearLayout title_line = (LinearLayout)helpDialog.findViewById(R.id.title_line);
	    	ScrollView scroll_container = (ScrollView)helpDialog.findViewById(R.id.scroll_area);
	    	ImageView help_img1 = (ImageView)helpDialog.findViewById(R.id.help_img1);
	    	ImageView help_img2 = (ImageView)helpDialog.findViewById(R.id.help_img2);
	    	ImageView help_img3 = (ImageView)helpDialog.findViewById(R.id.help_img3);
	    	// Only languageIndex 2 gets the Japanese images; every other index gets the English
	    	// set.
	    	if(languageIndex == 2)
	    	{
	    		// 日本語の場合
	    		help_img1.setImageResource(R.drawable.help_jap1);
	    		help_img2.setImageResource(R.drawable.help_jap2);
	    		help_img3.setImageResource(R.drawable.help_jap3);
	    	}
	    	else
	    	{
	    		// 日本語以外の場合
		    	help_img1.setImageResource(R.drawable.help_eng1);
		    	help_img2.setImageResource(R.drawable.help_eng2);
		    	help_img3.setImageResource(R.drawable.help_eng3);
	    	}
	    	// This is the only listener the help dialog gets.
	    	helpDialog.setOnDismissListener(new HelpDismissListener(this));
	    	
	    	if(layoutMode == 1){
	    		
		    	// Portrait uses a tall 480 x 762 frame. With scale 1.5 that becomes 720 x 1143 px.
		    	FrameLayout.LayoutParams dialog_params = new FrameLayout.LayoutParams((int) (480.0 * settings.scale), 
		    			(int) (762.0 * settings.scale));
		    	
		    	dialog_container.setLayoutParams(dialog_params);
		    	// Portrait and landscape use different backgrounds to match their different frame
		    	// sizes.
		    	dialog_container.setBackgroundResource(R.drawable.popup_list_bg_01);
		    	
		    	
		    	LinearLayout.LayoutParams title_area_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(77.0 * settings.scale));
		    	title_container.setLayoutParams(title_area_params);
		    	
		    	LinearLayout.LayoutParams icon_params = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
		    	icon_params.setMargins((int)(25.0 * settings.scale), (int)(20.0 * settings.scale), 0, 0);
		    	
		    	icon.setLayoutParams(icon_params);
		    	
		    	LinearLayout.LayoutParams title_label_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	title_label_params.setMargins((int)(10.0 * settings.scale), (int)(28.0 * settings.scale), 0, 0);
	
		    	title.setLayoutParams(title_label_params);
		    	title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (34.0 * settings.scale));
		    	title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);
		    	
		    	LinearLayout.LayoutParams title_line_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
		    	title_line_param.setMargins((int)(10.0 * settings.scale), 0, (int)(10.0 * settings.scale), 0);
		    	
		    	title_line.setLayoutParams(title_line_param);	    	
		    	
		    	LinearLayout.LayoutParams scroll_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  
		    			LinearLayout.LayoutParams.FILL_PARENT);
		    	
		    	scroll_param.setMargins((int)(10.0 * settings.scale), 0, 
    					(int)(10.0 * settings.scale), (int)(10.0 * settings.scale));
		    	
		    	// The ScrollView takes LinearLayout params because its parent is the dialog's
		    	// LinearLayout. It fills the space left under the title.
		    	scroll_container.setLayoutParams(scroll_param);
		    	
		    	// One params object is shared by images 1 and 2, so changing it later changes
		    	// both. Image 3 gets its own shorter height.
		    	LinearLayout.LayoutParams help_img_param = new LinearLayout.LayoutParams((int)(472.0 * settings.scale),
		    			(int)(2048.0 * settings.scale));
		    	
		    	help_img_param.gravity = Gravity.CENTER_HORIZONTAL;
		    	help_img1.setLayoutParams(help_img_param);
		    	help_img2.setLayoutParams(help_img_param);
		    	
		    	LinearLayout.LayoutParams help_img_param_2 = new LinearLayout.LayoutParams((int)(472.0 * settings.scale),
		    			(int)(655.0 * settings.scale));
		    	
		    	help_img_param_2.gravity = Gravity.CENTER_HORIZONTAL;
		    	help_img3.setLayoutParams(help_img_param_2);
		    	
	    	}
	    	else
	    	{
	    		// Landscape uses an 800 x 442 frame, as wide as the landscape help image below.
	    		FrameLayout.LayoutParams dialog_params = new FrameLayout.LayoutParams((int) (800.0 * settings.scale), 
		    			(int) (442.0 * settings.scale));
		    	        
		    	dialog_container.setLayoutParams(dialog_params);
		    	dialog_container.setBackgroundResource(R.drawable.popup_list_bg_01_ls);
		    	
		    	LinearLayout.LayoutParams title_area_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(77.0 * settings.scale));
		    	
		    	title_container.setLayoutParams(title_area_params);
		    	
		    	LinearLayout.LayoutParams icon_params = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
		    	icon_params.setMargins((int)(25.0 * settings.scale), (int)(20.0 * settings.scale), 0, 0);
		    	
		    	icon.setLayoutParams(icon_params);
		    	
		    	LinearLayout.LayoutParams title_label_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	title_label_params.setMargins((int)(10.0 * settings.scale), (int)(28.0 * settings.scale), 0, 0);
	
		    	title.setLayoutParams(title_label_params);

		    	title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (34.0 * settings.scale));
		    	title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);
		    	
		    	LinearLayout.LayoutParams title_line_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
		    	title_line_param.setMargins((int)(10.0 * settings.scale), 0, (int)(10.0 * settings.scale), 0);
		    	
		    	title_line.setLayoutParams(title_line_param);	    	
		    	
		    	LinearLayout.LayoutParams scroll_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  
		    			LinearLayout.LayoutParams.FILL_PARENT);
		    	
		    	scroll_param.setMargins((int)(9.0 * settings.scale), 0, 
    					(int)(9.0 * settings.scale), (int)(10.0 * settings.scale));
		    	
		    	scroll_container.setLayoutParams(scroll_param);
		    	
		    	// Only image 1 is sized in landscape. Images 2 and 3 keep whatever size the layout
		    	// file gives them.
		    	LinearLayout.LayoutParams help_img_param = new LinearLayout.LayoutParams((int)(800.0 * settings.scale),
		    			(int)(527.0 * settings.scale));
		    	
		    	help_img_param.gravity = Gravity.CENTER_HORIZONTAL;
		    	help_img1.setLayoutParams(help_img_param);
	    	}
    	}
    }

	final void showFileListDialog() {
		// A new dialog is built only when none is visible. A repeat call while it is showing does
		// nothing and pushes nothing onto dialogStack.
		if(fileListDialog == null || !fileListDialog.isShowing()) {
			fileListDialog = (new android.app.AlertDialog.Builder(this)).create();
			fileListDialog.show();
			// The custom layout is set only after show(). The dialog installs its own content when
			// first shown, which would replace a layout set earlier. All findViewById lookups
			// below depend on this call.
			fileListDialog.setContentView(R.layout.file_list_dialog);
			if(settings != null) {
				settings.fileListDialogShown = true;
			}
			// Remember which dialog is on top (7 = file list)
			stackTop++;
			dialogStack[stackTop] = 7;

			LinearLayout llFileListView 	= (LinearLayout)fileListDialog.findViewById(R.id.file_list_dialog);
	      	LinearLayout llFileListTitleView = (LinearLayout)fileListDialog.findViewById(R.id.title_area);
	      	ImageView ivFileListIcon		= (ImageView)fileListDialog.findViewById(R.id.dialog_icon);
	      	TextView tvFileListTitle 	= (TextView)fileListDialog.findViewById(R.id.title);
	      	tvFileListTitle.setText(FILE_LIST_TITLES[languageIndex]);
	      	tvFileListTitle.setTextColor(Color.rgb(234, 109, 20));
	      	tvFileListTitle.setTypeface(settings.typeface);
	      	LinearLayout llFileListDivider 	= (LinearLayout)fileListDialog.findViewById(R.id.title_line);
	      	ListView lvFileListView 	= (ListView)fileListDialog.findViewById(R.id.file_list);
	      	// When true, the three lists are emptied and the position is reset before a fresh list
	      	// is requested. This way the dialog never shows the previous opening's entries.
	      	if(selectionPending) {
	      		AppState.fileListData.clear();
	      		settings.fileListItems.clear();
	      		fileItems.clear();
	      		sendByteCommand(settings.getTargetId(), 21, 3);
	      		AppState.fileListPosition = 0;
	      	} else {
	      		selectionPending = true;
	      	}
	      	// The adapter is built over fileItems after any clearing above, and it is kept in
	      	// fileListAdapter.
	      	fileListAdapter = new SongListAdapter(this, this, R.layout.song_item, fileItems);
	      	fileListAdapter.notifyDataSetChanged();
	      	lvFileListView.setAdapter(fileListAdapter);
	      	lvFileListView.setOnItemClickListener(new FileItemClickListener(this));
	      	fileListDialog.setOnDismissListener(new FileDismissListener(this));
	      	// layoutMode 1 uses a 480x762 base panel with popup_list_bg_01. Any other value uses
	      	// 800x442 with the _ls background. Every size is multiplied by settings.scale and
	      	// truncated by the int cast. For example, at scale 1.5 the panel is 720x1143, and the
	      	// 77 title height becomes 115.
	      	if(layoutMode == 1) {
	      		llFileListView.setLayoutParams(new android.widget.FrameLayout.LayoutParams((int)(settings.scale * 480D), (int)(settings.scale * 762D)));
	      		llFileListView.setBackgroundResource(R.drawable.popup_list_bg_01);
	      		llFileListTitleView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(settings.scale * 77D)));
	      		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams((int)(settings.scale * 50D), (int)(settings.scale * 50D));
	      		params.setMargins((int)(settings.scale * 25D), (int)(settings.scale * 20D), 0, 0);
	      		ivFileListIcon.setLayoutParams(params);
	      		android.widget.LinearLayout.LayoutParams titleParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	      		titleParams.setMargins((int)(settings.scale * 10D), (int)(settings.scale * 28D), 0, 0);
	      		tvFileListTitle.setLayoutParams(titleParams);
	      		// The size is raw pixels that are already scaled. At scale 1.5 the 34 becomes 51 px.
	      		tvFileListTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(settings.scale * 34D));
	      		// The negative top padding lifts the title text. The cast truncates toward zero,
	      		// so -7 at scale 1.5 gives -10.
	      		tvFileListTitle.setPadding(0, (int)(settings.scale * -7D), 0, 0);
	      		// The divider height of 1 is not scaled, so it stays one pixel at any scale.
	      		android.widget.LinearLayout.LayoutParams dividerParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
	      		dividerParams.setMargins((int)(settings.scale * 10D), 0, (int)(settings.scale * 10D), 0);
	      		llFileListDivider.setLayoutParams(dividerParams);
	      		android.widget.LinearLayout.LayoutParams listParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	      		listParams.setMargins((int)(settings.scale * 30D), 0, (int)(settings.scale * 30D), (int)(settings.scale * 12D));
	      		lvFileListView.setLayoutParams(listParams);
	      	} else {
	      		llFileListView.setLayoutParams(new android.widget.FrameLayout.LayoutParams((int)(settings.scale * 800D), (int)(settings.scale * 442D)));
	      		llFileListView.setBackgroundResource(R.drawable.popup_list_bg_01_ls);
	      		llFileListTitleView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(settings.scale * 77D)));
	      		android.widget.LinearLayout.LayoutParams iconParams = new android.widget.LinearLayout.LayoutParams((int)(settings.scale * 50D), (int)(settings.scale * 50D));
	      		iconParams.setMargins((int)(settings.scale * 25D), (int)(settings.scale * 20D), 0, 0);
	      		ivFileListIcon.setLayoutParams(iconParams);
	      		android.widget.LinearLayout.LayoutParams titleParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	      		titleParams.setMargins((int)(settings.scale * 10D), (int)(settings.scale * 28D), 0, 0);
	      		tvFileListTitle.setLayoutParams(titleParams);
	      		tvFileListTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(settings.scale * 34D));
	      		tvFileListTitle.setPadding(0, (int)(settings.scale * -7D), 0, 0);
	      		android.widget.LinearLayout.LayoutParams dividerParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
	      		dividerParams.setMargins((int)(settings.scale * 10D), 0, (int)(settings.scale * 10D), 0);
	      		llFileListDivider.setLayoutParams(dividerParams);
	      		android.widget.LinearLayout.LayoutParams listParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	      		// In this layout the list keeps only a 4 bottom margin, against 12 in layoutMode
	      		// 1.
	      		listParams.setMargins((int)(settings.scale * 30D), 0, (int)(settings.scale * 30D), (int)(4D * settings.scale));
	      		lvFileListView.setLayoutParams(listParams);
	      	}
		}
	}

	final void showPresetListDialog() {
		if(presetListDialog == null || !presetListDialog.isShowing()) {
			presetListDialog = (new android.app.AlertDialog.Builder(this)).create();
			presetListDialog.show();
			presetListDialog.setContentView(R.layout.preset_list_dialog);
			if(settings != null) {
				settings.presetListDialogShown = true;
			}
			// Remember which dialog is on top (29 = preset list)
			stackTop++;
			dialogStack[stackTop] = 29;
			LinearLayout llPresetListView 	= (LinearLayout)presetListDialog.findViewById(R.id.preset_list_dialog);
			LinearLayout llPresetTitleView 	= (LinearLayout)presetListDialog.findViewById(R.id.title_area);
			ImageView ivPresetListIcon 		= (ImageView)presetListDialog.findViewById(R.id.dialog_icon);
			TextView tvPresetListTitle  	= (TextView)presetListDialog.findViewById(R.id.title);
			tvPresetListTitle.setText(PRESET_LIST_TITLES[languageIndex]);
			tvPresetListTitle.setTextColor(Color.rgb(234, 109, 20));
			tvPresetListTitle.setTypeface(settings.typeface);
			LinearLayout llPresetListDivider = (LinearLayout)presetListDialog.findViewById(R.id.title_line);
			ListView lvPresetListView 		= (ListView)presetListDialog.findViewById(R.id.file_list);

			// Same refresh rule as the file list, but it clears the preset lists and cachedItems
			// and sends command 50 with argument 1.
			if(selectionPending) {
				AppState.presetListData.clear();
				settings.presetListItems.clear();
				cachedItems.clear();
				sendByteCommand(settings.getTargetId(), 50, 1);
				if(debugLog) {
					Log.i(logTag, "Send Preset List Req. ");
				}
				AppState.presetListPosition = 0;
			} else {
				selectionPending = true;
			}
			presetListAdapter = new TextItemAdapter(this, this, R.layout.song_item, cachedItems);
			presetListAdapter.notifyDataSetChanged();
			lvPresetListView.setAdapter(presetListAdapter);
			lvPresetListView.setOnItemClickListener(new PresetItemClickListener(this));
			presetListDialog.setOnDismissListener(new PresetDismissListener(this));
			if(layoutMode == 1) {
				llPresetListView.setLayoutParams(new android.widget.FrameLayout.LayoutParams((int)(settings.scale * 480D), (int)(settings.scale * 762D)));
				llPresetListView.setBackgroundResource(R.drawable.popup_list_bg_01);
				llPresetTitleView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(settings.scale * 77D)));
				// The preset icon is 45 square with a 30 left margin, whereas the file-list icon
				// is 50 square with a 25 left margin.
				android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams((int)(settings.scale * 45D), (int)(settings.scale * 45D));
				params.setMargins((int)(settings.scale * 30D), (int)(settings.scale * 20D), 0, 0);
				ivPresetListIcon.setLayoutParams(params);
				android.widget.LinearLayout.LayoutParams titleParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				titleParams.setMargins((int)(settings.scale * 10D), (int)(settings.scale * 28D), 0, 0);
				tvPresetListTitle.setLayoutParams(titleParams);
				tvPresetListTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(settings.scale * 34D));
				tvPresetListTitle.setPadding(0, (int)(settings.scale * -7D), 0, 0);
				android.widget.LinearLayout.LayoutParams dividerParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
				dividerParams.setMargins((int)(settings.scale * 10D), 0, (int)(settings.scale * 10D), 0);
				llPresetListDivider.setLayoutParams(dividerParams);
				android.widget.LinearLayout.LayoutParams listParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				listParams.setMargins((int)(settings.scale * 30D), 0, (int)(settings.scale * 30D), (int)(settings.scale * 12D));
				lvPresetListView.setLayoutParams(listParams);
			} else {
				llPresetListView.setLayoutParams(new android.widget.FrameLayout.LayoutParams((int)(settings.scale * 800D), (int)(settings.scale * 442D)));
				llPresetListView.setBackgroundResource(R.drawable.popup_list_bg_01_ls);
				llPresetTitleView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(settings.scale * 77D)));
				android.widget.LinearLayout.LayoutParams iconParams = new android.widget.LinearLayout.LayoutParams((int)(settings.scale * 45D), (int)(settings.scale * 45D));
				iconParams.setMargins((int)(settings.scale * 30D), (int)(settings.scale * 20D), 0, 0);
				ivPresetListIcon.setLayoutParams(iconParams);
				android.widget.LinearLayout.LayoutParams titleParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				titleParams.setMargins((int)(settings.scale * 10D), (int)(settings.scale * 28D), 0, 0);
				tvPresetListTitle.setLayoutParams(titleParams);
				tvPresetListTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(settings.scale * 34D));
				tvPresetListTitle.setPadding(0, (int)(settings.scale * -7D), 0, 0);
				android.widget.LinearLayout.LayoutParams dividerParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
				dividerParams.setMargins((int)(settings.scale * 10D), 0, (int)(settings.scale * 10D), 0);
				llPresetListDivider.setLayoutParams(dividerParams);
				android.widget.LinearLayout.LayoutParams listParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				listParams.setMargins((int)(settings.scale * 30D), 0, (int)(settings.scale * 30D), (int)(settings.scale * 4D));
				lvPresetListView.setLayoutParams(listParams);
			}
		}
	}

	/**
	 * Builds and shows the alarm time dialog. It sizes every view for the current scale and layout
	 * mode, fills in the stored on and off times and wires the buttons. Nothing happens while a
	 * dialog built here is still showing, so repeated calls never open a second one.
	 */
	final void showAlarmTimeDialog(){
		// A null dialog means none has been built yet. A built one that is no longer showing is
		// replaced by a new one, never reused.
		if (alarmTimeDialog == null || alarmTimeDialog.isShowing() == false) {
			alarmTimeDialog = new AlertDialog.Builder(this).create();
			// The content view is set after show(), so the custom layout replaces the default
			// AlertDialog content and the findViewById calls below search that layout.
			alarmTimeDialog.show();

			if (layoutMode == 1) {
				/* AlertDialogにレイアウトを指定 */
				alarmTimeDialog.setContentView(R.layout.alarm_dialog);
			} else {
				/* AlertDialogにレイアウトを指定 */
				alarmTimeDialog.setContentView(R.layout.alarm_dialog_ls);
			}

			/* ダイアログをスタックへプッシュ */
	        stackTop++;
	        // Each new dialog pushes 28 onto dialogStack. stackTop is raised before the store, so
	        // starting from 0 this writes slot 1 and leaves stackTop at 1.
	        dialogStack[stackTop] = 28;

			/* 使用するレイアウトの要素をIDから取得 */
	        /* 起動時刻/時エリアのデータを取得 */
			TextView text_ontime_hour = (TextView) alarmTimeDialog.findViewById(R.id.text_ontime_hour);
			// Both layouts must define every ID fetched here. A missing one returns null, and the
			// calls made on it later throw.
			TextView text_ontime_minute = (TextView) alarmTimeDialog.findViewById(R.id.text_ontime_minute);
			Button button_ontime_hour_up = (Button) alarmTimeDialog.findViewById(R.id.bt_ontime_hour_plus);
			Button button_ontime_hour_down = (Button) alarmTimeDialog.findViewById(R.id.bt_ontime_hour_minus);
			Button button_ontime_minute_up = (Button) alarmTimeDialog.findViewById(R.id.bt_ontime_minute_plus);
			Button button_ontime_minute_down = (Button) alarmTimeDialog.findViewById(R.id.bt_ontime_minute_minus);
			Button button_ontime_ampm = (Button) alarmTimeDialog.findViewById(R.id.bt_ontime_am_pm);

			/* 終了時刻/時エリアのデータを取得 */
			TextView text_offtime_hour = (TextView) alarmTimeDialog.findViewById(R.id.text_offtime_hour);
			TextView text_offtime_minute = (TextView) alarmTimeDialog.findViewById(R.id.text_offtime_minute);
			Button button_offtime_hour_up = (Button) alarmTimeDialog.findViewById(R.id.bt_offtime_hour_plus);
			Button button_offtime_hour_down = (Button) alarmTimeDialog.findViewById(R.id.bt_offtime_hour_minus);
			Button button_offtime_minute_up = (Button) alarmTimeDialog.findViewById(R.id.bt_offtime_minute_plus);
			Button button_offtime_minute_down = (Button) alarmTimeDialog.findViewById(R.id.bt_offtime_minute_minus);
			Button button_offtime_ampm = (Button) alarmTimeDialog.findViewById(R.id.bt_offtime_am_pm);

			// Every size below is a design pixel value times scale, cast to int, which truncates.
			// With scale 1.5 the dialog is 679 by 1047 pixels, from 453 by 698.
			double scale = settings.scale;
			if (layoutMode == 1) {
	            /* 表示エリアサイズを設定 */
				LinearLayout alarm_dialog = (LinearLayout) alarmTimeDialog.findViewById(R.id.alarm_dialog);
				alarm_dialog.setLayoutParams(new FrameLayout.LayoutParams((int)(scale * 453), (int)(scale * 698)));

				/* タイトル部 */
				LinearLayout title_area = (LinearLayout) alarmTimeDialog.findViewById(R.id.title_area);
				LinearLayout.LayoutParams title_area_layout_params = new
					LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, (int)(scale * 92));
				title_area_layout_params.leftMargin = (int)(scale * 39);
				title_area.setLayoutParams(title_area_layout_params);

				ImageView dialog_icon = (ImageView) alarmTimeDialog.findViewById(R.id.dialog_icon);
				LinearLayout.LayoutParams dialog_icon_layout_params = new
					LinearLayout.LayoutParams((int)(scale * 50), (int)(scale * 50));
				dialog_icon_layout_params.topMargin = (int)(scale * 33);
				dialog_icon.setLayoutParams(dialog_icon_layout_params);

				TextView title = (TextView) alarmTimeDialog.findViewById(R.id.title);
				LinearLayout.LayoutParams title_layout_params = new
					LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				title_layout_params.setMargins((int)(scale * 10), (int)(scale * 43), 0, 0);
				// COMPLEX_UNIT_PX sets raw pixels, so font sizes are scaled by dy here rather than
				// by screen density. With scale 1.5 the title is 51 px, from 34.
				title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34 * scale));
				title.setLayoutParams(title_layout_params);
				// The negative top padding pulls the text up by 7 design pixels, scaled by dy.
				title.setPadding(0, (int) (-7 * scale), 0, 0);
				// languageIndex must be a valid index into alarmTimeTitles, onLabels, offLabels and
				// okLabels.
				title.setText(alarmTimeTitles[languageIndex]);
				title.setTextColor(Color.rgb(234, 109, 20));
				title.setTypeface(settings.typeface);

				LinearLayout title_line = (LinearLayout) alarmTimeDialog.findViewById(R.id.title_line);
				// The height is a fixed 1 pixel for every scale; only the side margins scale.
				LinearLayout.LayoutParams title_line_params = new
					LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.FILL_PARENT, 1);
				title_line_params.setMargins((int)(scale * 25), 0, (int)(scale * 26), 0);
				title_line.setLayoutParams(title_line_params);

				/* 起動時刻 */
				TextView title_on = (TextView) alarmTimeDialog.findViewById(R.id.title_on);
				LinearLayout.LayoutParams title_on_params = new
					LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, (int)(66 * scale));
				title_on_params.leftMargin = (int)(50 * scale);
				title_on.setLayoutParams(title_on_params);
				title_on.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28 * scale));
				title_on.setPadding(0, (int) (-7 * scale), 0, 0);
				title_on.setText(onLabels[languageIndex]);
				title_on.setTypeface(settings.typeface);

				LinearLayout ontime_total_area = (LinearLayout) alarmTimeDialog.findViewById(R.id.ontime_total_area);
				LinearLayout.LayoutParams ontime_total_area_params = new
					LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, (int)(193 * scale));
				ontime_total_area_params.setMargins((int)(scale * 45), 0, 0, 0);
				ontime_total_area.setLayoutParams(ontime_total_area_params);

				Button bt_ontime_hour_plus = (Button) alarmTimeDialog.findViewById(R.id.bt_ontime_hour_plus);
				bt_ontime_hour_plus.setLayoutParams(new
						LinearLayout.LayoutParams((int)(scale * 142), (int)(scale * 47)));

				RelativeLayout ontime_hour_time_area = (RelativeLayout) alarmTimeDialog.findViewById(R.id.ontime_hour_time_area);
				ontime_hour_time_area.setLayoutParams(new LinearLayout.LayoutParams((int)(142 * scale), (int)(77 * scale)));

				ImageView ontime_hour_bg = (ImageView) alarmTimeDialog.findViewById(R.id.ontime_hour_bg);
				RelativeLayout.LayoutParams ontime_hour_bg_params = new RelativeLayout.LayoutParams(((int)(142 * scale)), (int)(77 * scale));
				ontime_hour_bg_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				ontime_hour_bg_params.addRule(RelativeLayout.CENTER_VERTICAL);
				ontime_hour_bg.setLayoutParams(ontime_hour_bg_params);

				TextView text_on_time_hour = (TextView) alarmTimeDialog.findViewById(R.id.text_ontime_hour);
				RelativeLayout.LayoutParams text_on_time_hour_params = new RelativeLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				text_on_time_hour_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				text_on_time_hour_params.addRule(RelativeLayout.CENTER_VERTICAL);
				text_on_time_hour.setLayoutParams(text_on_time_hour_params);
				text_on_time_hour.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(55 * scale));
				text_on_time_hour.setTypeface(settings.typeface);

				Button bt_ontime_hour_minus = (Button) alarmTimeDialog.findViewById(R.id.bt_ontime_hour_minus);
				bt_ontime_hour_minus.setLayoutParams(new LinearLayout.LayoutParams((int)(142 * scale), (int)(47 * scale)));

				LinearLayout ontime_minute_area = (LinearLayout) alarmTimeDialog.findViewById(R.id.ontime_minute_area);
				LinearLayout.LayoutParams ontime_minute_area_params = new
						LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				ontime_minute_area_params.leftMargin = (int)(17 * scale);
				ontime_minute_area.setLayoutParams(ontime_minute_area_params);

				Button bt_ontime_minute_plus = (Button) alarmTimeDialog.findViewById(R.id.bt_ontime_minute_plus);
				bt_ontime_minute_plus.setLayoutParams(new LinearLayout.LayoutParams((int)(142 * scale), (int)(47 * scale)));

				RelativeLayout ontime_minute_time_area = (RelativeLayout) alarmTimeDialog.findViewById(R.id.ontime_minute_time_area);
				ontime_minute_time_area.setLayoutParams(new LinearLayout.LayoutParams((int)(142 * scale), (int)(77 * scale)));

				ImageView ontime_minute_bg = (ImageView) alarmTimeDialog.findViewById(R.id.ontime_minute_bg);
				RelativeLayout.LayoutParams ontime_minute_bg_params = new RelativeLayout.LayoutParams((int)(142 * scale), (int)(77 * scale));
				ontime_minute_bg_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				ontime_minute_bg_params.addRule(RelativeLayout.CENTER_VERTICAL);
				ontime_minute_bg.setLayoutParams(ontime_minute_bg_params);

				text_ontime_minute = (TextView) alarmTimeDialog.findViewById(R.id.text_ontime_minute);
				RelativeLayout.LayoutParams text_ontime_minute_params = new RelativeLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				text_ontime_minute_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				text_ontime_minute_params.addRule(RelativeLayout.CENTER_VERTICAL);
				text_ontime_minute.setLayoutParams(text_ontime_minute_params);
				text_ontime_minute.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(55 * scale));
				text_ontime_minute.setTypeface(settings.typeface);

				Button bt_ontime_minute_minus = (Button) alarmTimeDialog.findViewById(R.id.bt_ontime_minute_minus);
				bt_ontime_minute_minus.setLayoutParams(new LinearLayout.LayoutParams((int)(142 * scale), (int)(47 * scale)));

				Button bt_ontime_am_pm = (Button) alarmTimeDialog.findViewById(R.id.bt_ontime_am_pm);
				LinearLayout.LayoutParams bt_ontime_am_pm_params = new
						LinearLayout.LayoutParams((int)(60 * scale), (int)(60 * scale));
				bt_ontime_am_pm_params.leftMargin = (int)(8 * scale);
				bt_ontime_am_pm_params.gravity = Gravity.CENTER;
				bt_ontime_am_pm.setLayoutParams(bt_ontime_am_pm_params);

				/* 停止時刻 */
				LinearLayout body_line = (LinearLayout) alarmTimeDialog.findViewById(R.id.body_line);
				// body_line is given the same LayoutParams object as title_line, so both get the
				// same margins. Any later change to those params applies to both lines.
				body_line.setLayoutParams(title_line_params);

				TextView title_off = (TextView) alarmTimeDialog.findViewById(R.id.title_off);
				LinearLayout.LayoutParams title_off_params = new
						LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, (int)(66 * scale));
				title_off_params.leftMargin = (int)(50 * scale);
				title_off.setLayoutParams(title_off_params);
				title_off.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28 * scale));
				title_off.setPadding(0, (int) (-7 * scale), 0, 0);
				title_off.setText(offLabels[languageIndex]);
				title_off.setTypeface(settings.typeface);

				LinearLayout offtime_total_area = (LinearLayout) alarmTimeDialog.findViewById(R.id.offtime_total_area);
				LinearLayout.LayoutParams offtime_total_area_params = new
						LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, (int)(193 * scale));
				offtime_total_area_params.setMargins((int)(scale * 45), 0, 0, 0);
				offtime_total_area.setLayoutParams(offtime_total_area_params);

				Button bt_offtime_hour_plus = (Button) alarmTimeDialog.findViewById(R.id.bt_offtime_hour_plus);
				bt_offtime_hour_plus.setLayoutParams(new LinearLayout.LayoutParams((int)(142 * scale), (int)(47 * scale)));

				RelativeLayout offtime_hour_time_area = (RelativeLayout) alarmTimeDialog.findViewById(R.id.offtime_hour_time_area);
				offtime_hour_time_area.setLayoutParams(new LinearLayout.LayoutParams(((int)(142 * scale)), (int)(77 * scale)));

				ImageView offtime_hour_bg = (ImageView) alarmTimeDialog.findViewById(R.id.offtime_hour_bg);
				RelativeLayout.LayoutParams offtime_hour_bg_params = new RelativeLayout.LayoutParams((int)(142 * scale), (int)(77 * scale));
				offtime_hour_bg_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				offtime_hour_bg_params.addRule(RelativeLayout.CENTER_VERTICAL);
				offtime_hour_bg.setLayoutParams(offtime_hour_bg_params);

				text_offtime_hour = (TextView) alarmTimeDialog.findViewById(R.id.text_offtime_hour);
				RelativeLayout.LayoutParams text_offtime_hour_params = new RelativeLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				text_offtime_hour_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				text_offtime_hour_params.addRule(RelativeLayout.CENTER_VERTICAL);
				text_offtime_hour.setLayoutParams(text_offtime_hour_params);
				text_offtime_hour.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(55 * scale));
				// The value step further down always replaces this text with the stored off hour,
				// so this label never stays on screen.
				text_offtime_hour.setText(offLabels[languageIndex]);
				text_offtime_hour.setTypeface(settings.typeface);

				Button bt_offtime_hour_minus = (Button) alarmTimeDialog.findViewById(R.id.bt_offtime_hour_minus);
				bt_offtime_hour_minus.setLayoutParams(new LinearLayout.LayoutParams((int)(142 * scale), (int)(47 * scale)));

				LinearLayout offtime_minute_area = (LinearLayout) alarmTimeDialog.findViewById(R.id.offtime_minute_area);
				LinearLayout.LayoutParams offtime_minute_area_params = new
						LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				offtime_minute_area_params.leftMargin = (int)(17 * scale);
				offtime_minute_area.setLayoutParams(offtime_minute_area_params);

				Button bt_offtime_minute_plus = (Button) alarmTimeDialog.findViewById(R.id.bt_offtime_minute_plus);
				bt_offtime_minute_plus.setLayoutParams(new LinearLayout.LayoutParams((int)(142 * scale), (int)(47 * scale)));

				RelativeLayout offtime_minute_time_area = (RelativeLayout) alarmTimeDialog.findViewById(R.id.offtime_minute_time_area);
				offtime_minute_time_area.setLayoutParams(new LinearLayout.LayoutParams(((int)(142 * scale)), (int)(77 * scale)));

				ImageView offtime_minute_bg = (ImageView) alarmTimeDialog.findViewById(R.id.offtime_minute_bg);
				RelativeLayout.LayoutParams offtime_minute_bg_params = new RelativeLayout.LayoutParams(((int)(142 * scale)), (int)(77 * scale));
				offtime_minute_bg_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				offtime_minute_bg_params.addRule(RelativeLayout.CENTER_VERTICAL);
				offtime_minute_bg.setLayoutParams(offtime_minute_bg_params);

				text_offtime_minute = (TextView) alarmTimeDialog.findViewById(R.id.text_offtime_minute);
				RelativeLayout.LayoutParams text_offtime_minute_params = new RelativeLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				text_offtime_minute_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				text_offtime_minute_params.addRule(RelativeLayout.CENTER_VERTICAL);
				text_offtime_minute.setLayoutParams(text_offtime_minute_params);
				text_offtime_minute.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(55 * scale));
				// Likewise replaced by the stored off minute in the value step below.
				text_offtime_minute.setText(offLabels[languageIndex]);
				text_offtime_minute.setTypeface(settings.typeface);

				Button bt_offtime_minute_minus = (Button) alarmTimeDialog.findViewById(R.id.bt_offtime_minute_minus);
				bt_offtime_minute_minus.setLayoutParams(new LinearLayout.LayoutParams((int)(142 * scale), (int)(47 * scale)));

				Button bt_offtime_am_pm = (Button) alarmTimeDialog.findViewById(R.id.bt_offtime_am_pm);
				LinearLayout.LayoutParams bt_offtime_am_pm_params = new LinearLayout.LayoutParams(((int)(60 * scale)), ((int)(60 * scale)));
				bt_offtime_am_pm_params.leftMargin = (int)(8 * scale);
				bt_offtime_am_pm_params.gravity = Gravity.CENTER;
				bt_offtime_am_pm.setLayoutParams(bt_offtime_am_pm_params);
			} else {
				/* 表示エリアサイズを設定 */
				LinearLayout alarm_dialog_ls = (LinearLayout) alarmTimeDialog.findViewById(R.id.alarm_dialog_ls);
				// This branch sizes alarm_dialog_ls at 800 by 442 design pixels, wider than it is
				// tall, against 453 by 698 for alarm_dialog.
				alarm_dialog_ls.setLayoutParams(new FrameLayout.LayoutParams((int)(scale * 800), (int)(scale * 442)));

				/* タイトル部 */
				LinearLayout title_area = (LinearLayout) alarmTimeDialog.findViewById(R.id.title_area);
				LinearLayout.LayoutParams title_area_layout_params = new
					LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, (int)(scale * 78));
				title_area_layout_params.leftMargin = (int)(scale * 25);
				title_area.setLayoutParams(title_area_layout_params);

				ImageView dialog_icon = (ImageView) alarmTimeDialog.findViewById(R.id.dialog_icon);
				LinearLayout.LayoutParams dialog_icon_layout_params = new
					LinearLayout.LayoutParams((int)(scale * 50), (int)(scale * 50));
				dialog_icon_layout_params.topMargin = (int)(scale * 20);
				dialog_icon.setLayoutParams(dialog_icon_layout_params);

				TextView title = (TextView) alarmTimeDialog.findViewById(R.id.title);
				LinearLayout.LayoutParams title_layout_params = new
					LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				title_layout_params.setMargins((int)(scale * 10), (int)(scale * 28), 0, 0);
				title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34 * scale));
				title.setLayoutParams(title_layout_params);
				title.setPadding(0, (int) (-7 * scale), 0, 0);
				title.setText(alarmTimeTitles[languageIndex]);
				title.setTextColor(Color.rgb(234, 109, 20));
				title.setTypeface(settings.typeface);

				LinearLayout title_line = (LinearLayout) alarmTimeDialog.findViewById(R.id.title_line);
				LinearLayout.LayoutParams title_line_params = new
					LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.FILL_PARENT, 1);
				title_line_params.setMargins((int)(scale * 10), 0, (int)(scale * 10), 0);
				title_line.setLayoutParams(title_line_params);

				/* 起動時刻 */
				TextView title_on = (TextView) alarmTimeDialog.findViewById(R.id.title_on);
				// In this layout the two titles are placed by margins alone. Both sit 40 design
				// pixels from the top, with title_on 46 and title_off 425 from the left.
				RelativeLayout.LayoutParams title_on_params = new
					RelativeLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				title_on_params.setMargins((int)(scale * 46), (int)(scale * 40), 0, 0);
				title_on.setLayoutParams(title_on_params);
				title_on.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28 * scale));
				title_on.setPadding(0, (int) (-7 * scale), 0, 0);
				title_on.setText(onLabels[languageIndex]);
				title_on.setTypeface(settings.typeface);

				/* 停止時刻 */
				TextView title_off = (TextView) alarmTimeDialog.findViewById(R.id.title_off);
				RelativeLayout.LayoutParams title_off_params = new
					RelativeLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				title_off_params.setMargins((int)(scale * 425), (int)(scale * 40), 0, 0);
				title_off.setLayoutParams(title_off_params);
				title_off.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28 * scale));
				title_off.setPadding(0, (int) (-7 * scale), 0, 0);
				title_off.setText(offLabels[languageIndex]);
				title_off.setTypeface(settings.typeface);

				/* ＋，－ボタン */
				LinearLayout body_button_area = (LinearLayout) alarmTimeDialog.findViewById(R.id.body_button_area);
				LinearLayout.LayoutParams body_button_area_params = new
						LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, (int)(scale * 224));
				body_button_area.setLayoutParams(body_button_area_params);

				Button bt_ontime_hour_plus = (Button) alarmTimeDialog.findViewById(R.id.bt_ontime_hour_plus);
				LinearLayout.LayoutParams bt_ontime_hour_plus_params = new
						LinearLayout.LayoutParams((int)(scale * 135), (int)(scale * 45));
				bt_ontime_hour_plus_params.setMargins((int)(scale * 38), (int)(scale * 14), 0, 0);
				bt_ontime_hour_plus.setLayoutParams(bt_ontime_hour_plus_params);

				RelativeLayout ontime_hour_time_area = (RelativeLayout) alarmTimeDialog.findViewById(R.id.ontime_hour_time_area);
				LinearLayout.LayoutParams ontime_hour_time_area_params = new
						LinearLayout.LayoutParams((int)(127 * scale), (int)(75 * scale));
				ontime_hour_time_area_params.leftMargin = (int)(42 * scale);
				ontime_hour_time_area.setLayoutParams(ontime_hour_time_area_params);

				ImageView ontime_hour_bg = (ImageView) alarmTimeDialog.findViewById(R.id.ontime_hour_bg);
				RelativeLayout.LayoutParams ontime_hour_bg_params = new RelativeLayout.LayoutParams((int)(127 * scale), (int)(75 * scale));
				ontime_hour_bg_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				ontime_hour_bg_params.addRule(RelativeLayout.CENTER_VERTICAL);
				ontime_hour_bg.setLayoutParams(ontime_hour_bg_params);

				TextView text_on_time_hour = (TextView) alarmTimeDialog.findViewById(R.id.text_ontime_hour);
				RelativeLayout.LayoutParams text_on_time_hour_params = new RelativeLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				text_on_time_hour_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				text_on_time_hour_params.addRule(RelativeLayout.CENTER_VERTICAL);
				text_on_time_hour.setLayoutParams(text_on_time_hour_params);
				text_on_time_hour.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(55 * scale));
				text_on_time_hour.setTypeface(settings.typeface);

				Button bt_ontime_hour_minus = (Button) alarmTimeDialog.findViewById(R.id.bt_ontime_hour_minus);
				LinearLayout.LayoutParams bt_ontime_hour_minus_params = new
						LinearLayout.LayoutParams((int)(scale * 135), (int)(scale * 45));
				bt_ontime_hour_minus_params.setMargins((int)(scale * 38), 0, 0, 0);
				bt_ontime_hour_minus.setLayoutParams(bt_ontime_hour_minus_params);

				LinearLayout ontime_minute_area = (LinearLayout) alarmTimeDialog.findViewById(R.id.ontime_minute_area);
				LinearLayout.LayoutParams ontime_minute_area_params = new
						LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				ontime_minute_area_params.setMargins((int)(scale * 24), (int)(scale * 14), 0, 0);
				ontime_minute_area.setLayoutParams(ontime_minute_area_params);

				Button bt_ontime_minute_plus = (Button) alarmTimeDialog.findViewById(R.id.bt_ontime_minute_plus);
				LinearLayout.LayoutParams bt_ontime_minute_plus_params = new
						LinearLayout.LayoutParams((int)(scale * 135), (int)(scale * 45));
				bt_ontime_minute_plus.setLayoutParams(bt_ontime_minute_plus_params);

				RelativeLayout ontime_minute_time_area = (RelativeLayout) alarmTimeDialog.findViewById(R.id.ontime_minute_time_area);
				LinearLayout.LayoutParams ontime_minute_time_area_params = new
						LinearLayout.LayoutParams((int)(127 * scale), (int)(75 * scale));
				ontime_minute_time_area_params.leftMargin = (int)(4 * scale);
				ontime_minute_time_area.setLayoutParams(ontime_minute_time_area_params);

				ImageView ontime_minute_bg = (ImageView) alarmTimeDialog.findViewById(R.id.ontime_minute_bg);
				RelativeLayout.LayoutParams ontime_minute_bg_params = new RelativeLayout.LayoutParams((int)(127 * scale), (int)(75 * scale));
				ontime_minute_bg_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				ontime_minute_bg_params.addRule(RelativeLayout.CENTER_VERTICAL);
				ontime_minute_bg.setLayoutParams(ontime_minute_bg_params);

				text_ontime_minute = (TextView) alarmTimeDialog.findViewById(R.id.text_ontime_minute);
				RelativeLayout.LayoutParams text_ontime_minute_params = new RelativeLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				text_ontime_minute_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				text_ontime_minute_params.addRule(RelativeLayout.CENTER_VERTICAL);
				text_ontime_minute.setLayoutParams(text_ontime_minute_params);
				text_ontime_minute.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(55 * scale));
				text_ontime_minute.setTypeface(settings.typeface);

				Button bt_ontime_minute_minus = (Button) alarmTimeDialog.findViewById(R.id.bt_ontime_minute_minus);
				LinearLayout.LayoutParams bt_ontime_minute_minus_params = new
						LinearLayout.LayoutParams((int)(scale * 135), (int)(scale * 45));
				bt_ontime_minute_minus.setLayoutParams(bt_ontime_minute_minus_params);

				Button bt_ontime_am_pm = (Button) alarmTimeDialog.findViewById(R.id.bt_ontime_am_pm);
				LinearLayout.LayoutParams bt_ontime_am_pm_params = new
						LinearLayout.LayoutParams((int)(57 * scale), (int)(57 * scale));
				bt_ontime_am_pm_params.setMargins((int)(scale * 7), (int)(scale * 66), 0, 0);
				bt_ontime_am_pm.setLayoutParams(bt_ontime_am_pm_params);

				Button bt_offtime_hour_plus = (Button) alarmTimeDialog.findViewById(R.id.bt_offtime_hour_plus);
				LinearLayout.LayoutParams bt_offtime_hour_plus_params = new
						LinearLayout.LayoutParams((int)(scale * 135), (int)(scale * 45));
				bt_offtime_hour_plus_params.setMargins((int)(scale * 25), (int)(scale * 14), 0, 0);
				bt_offtime_hour_plus.setLayoutParams(bt_offtime_hour_plus_params);

				RelativeLayout offtime_hour_time_area = (RelativeLayout) alarmTimeDialog.findViewById(R.id.offtime_hour_time_area);
				LinearLayout.LayoutParams offtime_hour_time_area_params = new
						LinearLayout.LayoutParams((int)(127 * scale), (int)(75 * scale));
				offtime_hour_time_area_params.leftMargin = (int)(29 * scale);
				offtime_hour_time_area.setLayoutParams(offtime_hour_time_area_params);

				ImageView offtime_hour_bg = (ImageView) alarmTimeDialog.findViewById(R.id.offtime_hour_bg);
				RelativeLayout.LayoutParams offtime_hour_bg_params = new RelativeLayout.LayoutParams((int)(127 * scale), (int)(75 * scale));
				offtime_hour_bg_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				offtime_hour_bg_params.addRule(RelativeLayout.CENTER_VERTICAL);
				offtime_hour_bg.setLayoutParams(offtime_hour_bg_params);

				text_offtime_hour = (TextView) alarmTimeDialog.findViewById(R.id.text_offtime_hour);
				RelativeLayout.LayoutParams text_offtime_hour_params = new RelativeLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				text_offtime_hour_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				text_offtime_hour_params.addRule(RelativeLayout.CENTER_VERTICAL);
				text_offtime_hour.setLayoutParams(text_offtime_hour_params);
				text_offtime_hour.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(55 * scale));
				// As in the other layout, the value step below replaces this text with the stored
				// off hour, and the minute text further on with the stored off minute.
				text_offtime_hour.setText(offLabels[languageIndex]);
				text_offtime_hour.setTypeface(settings.typeface);

				Button bt_offtime_hour_minus = (Button) alarmTimeDialog.findViewById(R.id.bt_offtime_hour_minus);
				LinearLayout.LayoutParams bt_offtime_hour_minus_params = new
						LinearLayout.LayoutParams((int)(scale * 135), (int)(scale * 45));
				bt_offtime_hour_minus_params.leftMargin = (int)(25 * scale);
				bt_offtime_hour_minus.setLayoutParams(bt_offtime_hour_minus_params);

				LinearLayout offtime_minute_area = (LinearLayout) alarmTimeDialog.findViewById(R.id.offtime_minute_area);
				LinearLayout.LayoutParams offtime_minute_area_params = new
						LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				offtime_minute_area_params.setMargins((int)(scale * 16), (int)(scale * 14), 0, 0);
				offtime_minute_area.setLayoutParams(offtime_minute_area_params);

				Button bt_offtime_minute_plus = (Button) alarmTimeDialog.findViewById(R.id.bt_offtime_minute_plus);
				LinearLayout.LayoutParams bt_offtime_minute_plus_params = new
						LinearLayout.LayoutParams((int)(scale * 135), (int)(scale * 45));
				bt_offtime_minute_plus.setLayoutParams(bt_offtime_minute_plus_params);

				RelativeLayout offtime_minute_time_area = (RelativeLayout) alarmTimeDialog.findViewById(R.id.offtime_minute_time_area);
				LinearLayout.LayoutParams offtime_minute_time_area_params = new
						LinearLayout.LayoutParams((int)(127 * scale), (int)(75 * scale));
				offtime_minute_time_area_params.leftMargin = (int)(4 * scale);
				offtime_minute_time_area.setLayoutParams(offtime_minute_time_area_params);

				ImageView offtime_minute_bg = (ImageView) alarmTimeDialog.findViewById(R.id.offtime_minute_bg);
				RelativeLayout.LayoutParams offtime_minute_bg_params = new RelativeLayout.LayoutParams((int)(127 * scale), (int)(75 * scale));
				offtime_minute_bg_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				offtime_minute_bg_params.addRule(RelativeLayout.CENTER_VERTICAL);
				offtime_minute_bg.setLayoutParams(offtime_minute_bg_params);

				text_offtime_minute = (TextView) alarmTimeDialog.findViewById(R.id.text_offtime_minute);
				RelativeLayout.LayoutParams text_offtime_minute_params = new RelativeLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				text_offtime_minute_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				text_offtime_minute_params.addRule(RelativeLayout.CENTER_VERTICAL);
				text_offtime_minute.setLayoutParams(text_offtime_minute_params);
				text_offtime_minute.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(55 * scale));
				text_offtime_minute.setText(offLabels[languageIndex]);
				text_offtime_minute.setTypeface(settings.typeface);

				Button bt_offtime_minute_minus = (Button) alarmTimeDialog.findViewById(R.id.bt_offtime_minute_minus);
				LinearLayout.LayoutParams bt_offtime_minute_minus_params = new
						LinearLayout.LayoutParams((int)(scale * 135), (int)(45 * scale));
				bt_offtime_minute_minus.setLayoutParams(bt_offtime_minute_minus_params);

				Button bt_offtime_am_pm = (Button) alarmTimeDialog.findViewById(R.id.bt_offtime_am_pm);
				LinearLayout.LayoutParams bt_offtime_am_pm_params = new
						LinearLayout.LayoutParams((int)(57 * scale), (int)(57 * scale));
				bt_offtime_am_pm_params.setMargins((int)(scale * 7), (int)(scale * 66), 0, 0);
				bt_offtime_am_pm.setLayoutParams(bt_offtime_am_pm_params);
			}

			/* 値表示 */
			// 現在設定されている値をテキストに反映する。
			int position = AppState.slot / 2;
			// AppState.slot picks the timer. Its parity chooses evenAlarms or oddAlarms,
			// and slot / 2 is the index: slot 5 reads oddAlarms[2], slot 4 reads evenAlarms[2].
			int slot = AppState.slot;
			// These four values and slot are handed to the OK listener when it is built below, so
			// that listener holds the times as read when the dialog opened.
			int on_hour, on_minute, off_hour, off_minute;
			if (AppState.slot % 2 == 0) {
				on_hour = AppState.evenAlarms[position].getOnHour();
				on_minute = AppState.evenAlarms[position].getOnMinute();
				off_hour = AppState.evenAlarms[position].getOffHour();
				off_minute = AppState.evenAlarms[position].getOffMinute();
			} else {
				on_hour = AppState.oddAlarms[position].getOnHour();
				on_minute = AppState.oddAlarms[position].getOnMinute();
				off_hour = AppState.oddAlarms[position].getOffHour();
				off_minute = AppState.oddAlarms[position].getOffMinute();
			}

			if (AppState.slot % 2 == 0) {
				// Converts the 24-hour on hour for display. Hours 12 to 23 take the PM branch: 12
				// shows as "12" and 13 to 23 drop 12, so 15 shows "3". Every other value takes the
				// AM branch, where 0 shows "12" and anything else is shown unchanged.
				if (AppState.evenAlarms[position].getOnHour() >= 12 && AppState.evenAlarms[position].getOnHour() <= 23) {
					if (AppState.evenAlarms[position].getOnHour() == 12) {
						text_ontime_hour.setText("" + AppState.evenAlarms[position].getOnHour());
					} else {
						text_ontime_hour.setText("" + (AppState.evenAlarms[position].getOnHour() - 12));
					}
					button_ontime_ampm.setBackgroundResource(R.drawable.pm_button);
					// onTimeAm follows the on-time branch: false for PM, true for AM.
					onTimeAm = false;
				} else {
					if (AppState.evenAlarms[position].getOnHour() == 0) {
						text_ontime_hour.setText("12");
					} else {
						text_ontime_hour.setText("" + AppState.evenAlarms[position].getOnHour());
					}

					button_ontime_ampm.setBackgroundResource(R.drawable.am_button);
					onTimeAm = true;
				}
				// Minutes are shown without zero padding, so 5 appears as "5".
				text_ontime_minute.setText(AppState.evenAlarms[position].getOnMinute() + "");

				if (AppState.evenAlarms[position].getOffHour() >= 12 && AppState.evenAlarms[position].getOffHour() <= 23) {
					if (AppState.evenAlarms[position].getOffHour() == 12) {
						text_offtime_hour.setText("" + AppState.evenAlarms[position].getOffHour());
					} else {
						text_offtime_hour.setText("" + (AppState.evenAlarms[position].getOffHour() - 12));
					}
					button_offtime_ampm.setBackgroundResource(R.drawable.pm_button);
					// offTimeAm is set from the off-time branch: false for PM here, true for
					// AM below.
					offTimeAm = false;
				} else {
					// Unlike the on hour, an off hour of 24 also shows as "12" with the AM button.
					if (AppState.evenAlarms[position].getOffHour() == 0 || AppState.evenAlarms[position].getOffHour() == 24) {
						text_offtime_hour.setText("12");
					} else {
						text_offtime_hour.setText("" + AppState.evenAlarms[position].getOffHour());
					}
					button_offtime_ampm.setBackgroundResource(R.drawable.am_button);
					offTimeAm = true;
				}
				text_offtime_minute.setText("" + AppState.evenAlarms[position].getOffMinute());
			} else {
				// Same conversion as the even branch, reading oddAlarms instead of evenAlarms.
				if (AppState.oddAlarms[position].getOnHour() >= 12 && AppState.oddAlarms[position].getOnHour() <= 23) {
					if (AppState.oddAlarms[position].getOnHour() == 12) {
						text_ontime_hour.setText("" + AppState.oddAlarms[position].getOnHour());
					} else {
						text_ontime_hour.setText("" + (AppState.oddAlarms[position].getOnHour() - 12));
					}
					button_ontime_ampm.setBackgroundResource(R.drawable.pm_button);
					onTimeAm = false;
				} else {
					if (AppState.oddAlarms[position].getOnHour() == 0) {
						text_ontime_hour.setText("12");
					} else {
						text_ontime_hour.setText("" + AppState.oddAlarms[position].getOnHour());
					}
					button_ontime_ampm.setBackgroundResource(R.drawable.am_button);
					onTimeAm = true;
				}
				text_ontime_minute.setText(AppState.oddAlarms[position].getOnMinute() + "");

				if (AppState.oddAlarms[position].getOffHour() >= 12 && AppState.oddAlarms[position].getOffHour() <= 23) {
					if (AppState.oddAlarms[position].getOffHour() == 12) {
						text_offtime_hour.setText("" + AppState.oddAlarms[position].getOffHour());
					} else {
						text_offtime_hour.setText("" + (AppState.oddAlarms[position].getOffHour() - 12));
					}
					button_offtime_ampm.setBackgroundResource(R.drawable.pm_button);
					offTimeAm = false;
				} else {
					if (AppState.oddAlarms[position].getOffHour() == 0 || AppState.oddAlarms[position].getOffHour() == 24) {
						text_offtime_hour.setText("12");
					} else {
						text_offtime_hour.setText("" + AppState.oddAlarms[position].getOffHour());
					}
					button_offtime_ampm.setBackgroundResource(R.drawable.am_button);
					offTimeAm = true;
				}
				text_offtime_minute.setText("" + AppState.oddAlarms[position].getOffMinute());
			}

			/* 起動時刻入力ボタン */
			button_ontime_hour_up.setOnClickListener(new OntimeHourPlusClickListener(this));
			// Taps and long presses go to separate listener instances, each holding this activity.
			// The AM/PM buttons get a tap listener only.
			button_ontime_hour_up.setOnLongClickListener(new OntimeHourPlusLongClickListener(this));
			button_ontime_hour_down.setOnClickListener(new OntimeHourMinusClickListener(this));
			button_ontime_hour_down.setOnLongClickListener(new OntimeHourMinusLongClickListener(this));
			button_ontime_minute_up.setOnClickListener(new OntimeMinutePlusClickListener(this));
			button_ontime_minute_up.setOnLongClickListener(new OntimeMinutePlusLongClickListener(this));
			button_ontime_minute_down.setOnClickListener(new OntimeMinuteMinusClickListener(this));
			button_ontime_minute_down.setOnLongClickListener(new OntimeMinuteMinusLongClickListener(this));
			button_ontime_ampm.setOnClickListener(new OntimeAmPmClickListener(this));

			/* 停止時刻入力ボタン */
			button_offtime_hour_up.setOnClickListener(new OfftimeHourPlusClickListener(this));
			button_offtime_hour_up.setOnLongClickListener(new OfftimeHourPlusLongClickListener(this));
			button_offtime_hour_down.setOnClickListener(new OfftimeHourMinusClickListener(this));
			button_offtime_hour_down.setOnLongClickListener(new OfftimeHourMinusLongClickListener(this));
			button_offtime_minute_up.setOnClickListener(new OfftimeMinutePlusClickListener(this));
			button_offtime_minute_up.setOnLongClickListener(new OfftimeMinutePlusLongClickListener(this));
			button_offtime_minute_down.setOnClickListener(new OfftimeMinuteMinusClickListener(this));
			button_offtime_minute_down.setOnLongClickListener(new OfftimeMinuteMinusLongClickListener(this));
			button_offtime_ampm.setOnClickListener(new OfftimeAmPmClickListener(this));

			/* OKボタン */
			RelativeLayout bottom_area = (RelativeLayout) alarmTimeDialog.findViewById(R.id.bottom_area);
			// The OK area is sized the same way in both layout modes.
			LinearLayout.LayoutParams bottom_area_params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, (int)(scale * 49));
			bottom_area_params.setMargins((int)(scale * 25), (int)(scale * 8), (int)(scale * 26), 0);
			bottom_area.setLayoutParams(bottom_area_params);

			TextView text_ok = (TextView) alarmTimeDialog.findViewById(R.id.text_ok);
			RelativeLayout.LayoutParams text_ok_params = new RelativeLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			text_ok_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			text_ok_params.addRule(RelativeLayout.CENTER_VERTICAL);
			text_ok.setLayoutParams(text_ok_params);
			text_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26 * scale));
			text_ok.setText(okLabels[languageIndex]);
			text_ok.setTypeface(settings.typeface);

			Button bt_ok = (Button) alarmTimeDialog.findViewById(R.id.bt_ok);
			RelativeLayout.LayoutParams bt_ok_params = new RelativeLayout.LayoutParams((int)(scale * 198), (int)(scale * 49));
			bt_ok_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			bt_ok_params.addRule(RelativeLayout.CENTER_VERTICAL);
			bt_ok.setLayoutParams(bt_ok_params);

			/* 設定した時刻を確定する */
			bt_ok.setOnClickListener(new SetTimerClickListener(this, slot, on_hour, on_minute, off_hour, off_minute));
			alarmTimeDialog.setOnDismissListener(new AlarmTimeDismissListener(this));
		}
	}

  /**
   * Opens the source picker for AppState.slot. The slot's parity picks both the title and the
   * source array, and the source stored for that alarm is checked.
   */
  final void showAlarmSoundDialog()
  {
    // A dialog that is still showing is left untouched, and nothing is pushed on the stack.
    if ((alarmSoundDialog == null) || (!alarmSoundDialog.isShowing()))
    {
      alarmSoundDialog = new AlertDialog.Builder(this).create();
      // AlertDialog installs its own layout when first shown, so setContentView has to follow
      // show() or it is replaced. Every findViewById below depends on this order.
      alarmSoundDialog.show();
      alarmSoundDialog.setContentView(com.renvetro.audio.kacbr1.R.layout.alarm_sound_dialog);

      // The pre-increment leaves dialogStack[0] unused, so the 10-slot array holds nine entries. A
      // tenth push without a pop throws ArrayIndexOutOfBoundsException. The value 15 marks this
      // dialog on the stack.
      ++stackTop;
      dialogStack[stackTop] = 15;
      LinearLayout dialogLayout = (LinearLayout)alarmSoundDialog.findViewById(com.renvetro.audio.kacbr1.R.id.alarm_sound_dialog);
      LinearLayout titleArea = (LinearLayout)alarmSoundDialog.findViewById(com.renvetro.audio.kacbr1.R.id.title_area);
      ImageView dialogIcon = (ImageView)alarmSoundDialog.findViewById(com.renvetro.audio.kacbr1.R.id.dialog_icon);

      TextView titleText = (TextView)alarmSoundDialog.findViewById(com.renvetro.audio.kacbr1.R.id.title);

      if (AppState.slot % 2 == 0)
      {
        titleText.setText(evenSlotTitleLabels[languageIndex]);
      } else {
        titleText.setText(oddSlotTitleLabels[languageIndex]);
      }
      titleText.setTextColor(Color.rgb(234, 109, 20));
      titleText.setTypeface(settings.typeface);
      LinearLayout titleLine = (LinearLayout)alarmSoundDialog.findViewById(com.renvetro.audio.kacbr1.R.id.title_line);
      ListView copyList = (ListView)alarmSoundDialog.findViewById(com.renvetro.audio.kacbr1.R.id.copy_list);
      getResources().getStringArray(com.renvetro.audio.kacbr1.R.array.Media_Mode_List);
      getResources().getStringArray(com.renvetro.audio.kacbr1.R.array.Radio_Mode_List);
      // sourceList is a field reused by every opening and handed to the adapter as is, so it is
      // cleared first.
      sourceList.clear();
      // Collect the names of the sources offered for the selected alarm slot
      if (AppState.slot % 2 == 0)
      {
        if (settings.evenSlotSources != null)
        {
          for (itemIndex = 0; itemIndex < settings.evenSlotSources.length; ++itemIndex) {
            switch (settings.evenSlotSources[itemIndex]) {
            case -126:
            case -125:
            case -128:
            case -127:
              // The four tuner codes collapse into one "TUNER" row. contains() keeps that row from
              // being added twice, and continue just moves on to the next code. Only TUNER is
              // de-duplicated, so any other code that repeats gives a repeated row. A code not
              // listed adds nothing.
              if (sourceList.contains("TUNER")) continue; sourceList.add("TUNER"); break;
            case 16:
              sourceList.add("CD"); break;
            case 48:
              sourceList.add("SD"); break;
            case 96:
              sourceList.add("PORTABLE"); break;
            case 64:
              sourceList.add("USB1"); break;
            case 65:
              sourceList.add("USB2"); break;
            case 32:
              sourceList.add("IPOD"); break;
            case 80:
              sourceList.add("AUDIO IN"); break;
            case 81:
              sourceList.add("AUX2"); break;
            case 82:
              sourceList.add("PC IN"); break;
            case 112:
              sourceList.add("TAPE");
            }

          }
        }
      }
      else if ((AppState.slot % 2 == 1) && 
        (settings.oddSlotSources != null))
      {
        for (itemIndex = 0; itemIndex < settings.oddSlotSources.length; ++itemIndex) {
          switch (settings.oddSlotSources[itemIndex]) {
          case -126:
          case -125:
          case -128:
          case -127:
            if (sourceList.contains("TUNER")) continue; sourceList.add("TUNER"); break;
          case 16:
            sourceList.add("CD"); break;
          case 48:
            sourceList.add("SD"); break;
          case 96:
            sourceList.add("PORTABLE"); break;
          case 64:
            sourceList.add("USB1"); break;
          case 65:
            sourceList.add("USB2"); break;
          case 32:
            sourceList.add("IPOD"); break;
          case 80:
            sourceList.add("AUDIO IN"); break;
          case 81:
            sourceList.add("AUX2"); break;
          case 82:
            sourceList.add("PC IN"); break;
          case 112:
            sourceList.add("TAPE");
          }

        }

      }

      // Without separate USB ports both entries are shown as a plain "USB"
      if (!AppState.mediaModeEnabled[2])
      {
        for (itemIndex = 0; itemIndex < sourceList.size(); ++itemIndex) {
          if (sourceList.get(itemIndex).equals("USB1") || sourceList.get(itemIndex).equals("USB2"))
          {
            sourceList.remove(itemIndex);
            sourceList.add(itemIndex, "USB");
          }
        }
      }

      // The adapter wraps sourceList itself, so later changes to that list show up in this dialog.
      alarmSoundAdapter = new CheckItemAdapter(this, this, com.renvetro.audio.kacbr1.R.layout.dialog_default_item, sourceList);

      // A false flag keeps the current selectedPosition for this one opening and re-arms the flag, so
      // the next opening recomputes it from the stored alarm. The flag and selectedPosition are
      // shared with showSleepDialog.
      if (!selectionPending) {
        selectionPending = true;
      } else {
        selectedPosition = -1;
        // Slots alternate between the two alarm arrays. Slot 5 reads oddAlarms[2] and slot 4
        // reads evenAlarms[2].
        int index = AppState.slot / 2;

        // Names are compared against the list after the USB renaming. With duplicate names the
        // last matching row wins, and -1 remains when nothing matches.
        for (itemIndex = 0; itemIndex < sourceList.size(); ++itemIndex)
          if (AppState.slot % 2 == 0)
          {
            if (AppState.evenAlarms[index].getSourceName().equals(sourceList.get(itemIndex))) {
              selectedPosition = itemIndex;
            }
          }
          else if (AppState.oddAlarms[index].getSourceName().equals(sourceList.get(itemIndex)))
          {
            selectedPosition = itemIndex;
          }
      }

      // Mode 1 is single choice, so checking a row unchecks any other.
      copyList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
      copyList.setAdapter(alarmSoundAdapter);
      // When the stored source is not in the list, the first row is checked and selected.
      if (selectedPosition == -1) {
        copyList.setItemChecked(0, true);
        selectedPosition = 0;
      } else {
        copyList.setItemChecked(selectedPosition, true);
      }
      copyList.setOnItemClickListener(new SourceListItemClickListener(this));
      RelativeLayout bottomArea = (RelativeLayout)alarmSoundDialog.findViewById(com.renvetro.audio.kacbr1.R.id.bottom_area);
      
      TextView okText = (TextView)alarmSoundDialog.findViewById(com.renvetro.audio.kacbr1.R.id.text_ok);
      okText.setText(okLabels[languageIndex]);
      okText.setTypeface(settings.typeface);
      Button okButton = (Button)alarmSoundDialog.findViewById(com.renvetro.audio.kacbr1.R.id.bt_ok);
      okButton.setOnClickListener(new InputSourceApplyClickListener(this));
      alarmSoundDialog.setOnDismissListener(new AlarmSoundDismissListener(this));

      // layoutMode 1 uses popup_bg_02. Any other value uses the _ls background with sizes one
      // pixel different: 452 x 381 overall and a list 203 high.
      if (layoutMode == 1)
      {
        // Sizes are design pixels times settings.scale, truncated by the int cast. At scale 1.5 the
        // dialog is 679 x 570. The -7 padding below becomes -10, because the cast truncates toward
        // zero.
        dialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0D * settings.scale), (int)(380.0D * settings.scale)));
        dialogLayout.setBackgroundResource(com.renvetro.audio.kacbr1.R.drawable.popup_bg_02);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0D * settings.scale));
        params.leftMargin = ((int)(39.0D * settings.scale));
        titleArea.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int)(50.0D * settings.scale), (int)(50.0D * settings.scale));
        params1.topMargin = ((int)(33.0D * settings.scale));
        dialogIcon.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.setMargins((int)(10.0D * settings.scale), (int)(43.0D * settings.scale), 0, 0);
        // The text size is the already scaled pixel count, not sp.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34.0D * settings.scale));
        titleText.setLayoutParams(params2);
        titleText.setPadding(0, (int)(-7.0D * settings.scale), 0, 0);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        params3.setMargins((int)(25.0D * settings.scale), 0, (int)(26.0D * settings.scale), 0);
        titleLine.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(202.0D * settings.scale));
        params4.setMargins((int)(45.0D * settings.scale), 0, (int)(46.0D * settings.scale), 0);
        copyList.setLayoutParams(params4);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params5.setMargins((int)(25.0D * settings.scale), (int)(8.0D * settings.scale), (int)(26.0D * settings.scale), 0);
        bottomArea.setLayoutParams(params5);
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The rules center the view horizontally and vertically inside bottomArea.
        params6.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params6.addRule(RelativeLayout.CENTER_VERTICAL);
        okText.setLayoutParams(params6);
        okText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0D * settings.scale));
        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams((int)(198.0D * settings.scale), (int)(49.0D * settings.scale));
        params7.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params7.addRule(RelativeLayout.CENTER_VERTICAL);
        okButton.setLayoutParams(params7);
      } else {
        dialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(452.0D * settings.scale), (int)(381.0D * settings.scale)));
        dialogLayout.setBackgroundResource(com.renvetro.audio.kacbr1.R.drawable.popup_bg_02_ls);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0D * settings.scale));
        params.leftMargin = ((int)(39.0D * settings.scale));
        titleArea.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int)(50.0D * settings.scale), (int)(50.0D * settings.scale));
        params1.topMargin = ((int)(33.0D * settings.scale));
        dialogIcon.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.setMargins((int)(10.0D * settings.scale), (int)(43.0D * settings.scale), 0, 0);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34.0D * settings.scale));
        titleText.setLayoutParams(params2);
        titleText.setPadding(0, (int)(-7.0D * settings.scale), 0, 0);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        params3.setMargins((int)(25.0D * settings.scale), 0, (int)(26.0D * settings.scale), 0);
        titleLine.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(203.0D * settings.scale));
        params4.setMargins((int)(45.0D * settings.scale), 0, (int)(46.0D * settings.scale), 0);
        copyList.setLayoutParams(params4);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params5.setMargins((int)(25.0D * settings.scale), (int)(8.0D * settings.scale), (int)(26.0D * settings.scale), 0);
        bottomArea.setLayoutParams(params5);
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params6.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params6.addRule(RelativeLayout.CENTER_VERTICAL);
        okText.setLayoutParams(params6);
        okText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0D * settings.scale));
        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams((int)(198.0D * settings.scale), (int)(49.0D * settings.scale));
        params7.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params7.addRule(RelativeLayout.CENTER_VERTICAL);
        okButton.setLayoutParams(params7);
      }
    }
  }

  /**
   * Opens the sleep timer picker with 13 rows, from off to 180 minutes, and checks the row
   * matching sleepMinutes.
   */
  final void showSleepDialog()
  {
    // A sleep dialog that is still showing is left untouched, and nothing is pushed on the stack.
    if ((sleepTimerDialog == null) || (!sleepTimerDialog.isShowing()))
    {
      sleepTimerDialog = new AlertDialog.Builder(this).create();
      sleepTimerDialog.show();
      sleepTimerDialog.setContentView(com.renvetro.audio.kacbr1.R.layout.sleep_dialog);

      ++stackTop;
      // The value 8 marks the sleep dialog on the same stack as the alarm sound dialog.
      dialogStack[stackTop] = 8;
      LinearLayout dialogLayout = (LinearLayout)sleepTimerDialog.findViewById(com.renvetro.audio.kacbr1.R.id.sleep_dialog);
      LinearLayout titleArea = (LinearLayout)sleepTimerDialog.findViewById(com.renvetro.audio.kacbr1.R.id.title_area);
      ImageView dialogIcon = (ImageView)sleepTimerDialog.findViewById(com.renvetro.audio.kacbr1.R.id.dialog_icon);
      TextView titleText = (TextView)sleepTimerDialog.findViewById(com.renvetro.audio.kacbr1.R.id.title);
      titleText.setText(sleepTitleLabels[languageIndex]);
      titleText.setTextColor(Color.rgb(234, 109, 20));
      titleText.setTypeface(settings.typeface);
      LinearLayout titleLine = (LinearLayout)sleepTimerDialog.findViewById(com.renvetro.audio.kacbr1.R.id.title_line);
      // The row order here must match the minute-to-row switch below; for example, row 10 is 120
      // minutes.
      List list = new ArrayList();
      list.add(sleepOffLabels[languageIndex]);
      list.add(sleep10Labels[languageIndex]);
      list.add(sleep20Labels[languageIndex]);
      list.add(sleep30Labels[languageIndex]);
      list.add(sleep40Labels[languageIndex]);
      list.add(sleep50Labels[languageIndex]);
      list.add(sleep60Labels[languageIndex]);
      list.add(sleep70Labels[languageIndex]);
      list.add(sleep80Labels[languageIndex]);
      list.add(sleep90Labels[languageIndex]);
      list.add(sleep120Labels[languageIndex]);
      list.add(sleep150Labels[languageIndex]);
      list.add(sleep180Labels[languageIndex]);
      ListView sleepList = (ListView)sleepTimerDialog.findViewById(com.renvetro.audio.kacbr1.R.id.sleep_list);
      sleepListAdapter = new CheckItemAdapter(this, this, com.renvetro.audio.kacbr1.R.layout.dialog_default_item, list);

      if (!selectionPending) {
        selectionPending = true;
      } else {
        // Map the sleep minutes to the row of the list
        switch (this.sleepMinutes)
        {
        case 0:
          selectedPosition = 0;
          break;
        case 10:
          selectedPosition = 1;
          break;
        case 20:
          selectedPosition = 2;
          break;
        case 30:
          selectedPosition = 3;
          break;
        case 40:
          selectedPosition = 4;
          break;
        case 50:
          selectedPosition = 5;
          break;
        case 60:
          selectedPosition = 6;
          break;
        case 70:
          selectedPosition = 7;
          break;
        case 80:
          selectedPosition = 8;
          break;
        case 90:
          selectedPosition = 9;
          break;
        case 120:
          selectedPosition = 10;
          break;
        case 150:
          selectedPosition = 11;
          break;
        case 180:
          selectedPosition = 12;
        }

      }

      sleepList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
      sleepList.setAdapter(sleepListAdapter);
      sleepList.setItemChecked(selectedPosition, true);

      sleepList.setOnItemClickListener(new SleepTimerItemClickListener(this));
      RelativeLayout bottomArea = (RelativeLayout)sleepTimerDialog.findViewById(com.renvetro.audio.kacbr1.R.id.bottom_area);
      TextView okText = (TextView)sleepTimerDialog.findViewById(com.renvetro.audio.kacbr1.R.id.text_ok);
      okText.setText(okLabels[languageIndex]);
      okText.setTypeface(settings.typeface);
      TextView cancelText = (TextView)sleepTimerDialog.findViewById(com.renvetro.audio.kacbr1.R.id.text_cancel);
      cancelText.setText(cancelLabels[languageIndex]);
      cancelText.setTypeface(settings.typeface);
      Button okButton = (Button)sleepTimerDialog.findViewById(com.renvetro.audio.kacbr1.R.id.bt_ok);
      okButton.setOnClickListener(new SleepTimerApplyClickListener(this));
      Button cancelButton = (Button)sleepTimerDialog.findViewById(com.renvetro.audio.kacbr1.R.id.bt_cancel);
      cancelButton.setOnClickListener(new SleepTimerCancelClickListener(this));
      sleepTimerDialog.setOnDismissListener(new SleepTimerDismissListener(this));

      // layoutMode 1 gives a taller dialog (652 against 442) and a taller list (475 against 269).
      if (layoutMode == 1)
      {
        dialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0D * settings.scale), (int)(652.0D * settings.scale)));
        dialogLayout.setBackgroundResource(com.renvetro.audio.kacbr1.R.drawable.popup_bg_08);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0D * settings.scale));
        params.leftMargin = ((int)(39.0D * settings.scale));
        titleArea.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int)(50.0D * settings.scale), (int)(50.0D * settings.scale));
        params1.topMargin = ((int)(33.0D * settings.scale));
        dialogIcon.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.setMargins((int)(10.0D * settings.scale), (int)(43.0D * settings.scale), 0, 0);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34.0D * settings.scale));
        titleText.setLayoutParams(params2);
        titleText.setPadding(0, (int)(-7.0D * settings.scale), 0, 0);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        params3.setMargins((int)(25.0D * settings.scale), 0, (int)(26.0D * settings.scale), 0);
        titleLine.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(475.0D * settings.scale));
        params4.setMargins((int)(33.0D * settings.scale), 0, (int)(36.0D * settings.scale), 0);
        sleepList.setLayoutParams(params4);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(49.0D * settings.scale));
        params5.setMargins((int)(25.0D * settings.scale), (int)(7.0D * settings.scale), (int)(26.0D * settings.scale), 0);
        bottomArea.setLayoutParams(params5);
        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams((int)(198.0D * settings.scale), (int)(49.0D * settings.scale));
        // The gravity centers each text and button vertically in the bottom row.
        params6.gravity = Gravity.CENTER_VERTICAL;
        okText.setLayoutParams(params6);
        okText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0D * settings.scale));
        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams((int)(198.0D * settings.scale), (int)(49.0D * settings.scale));
        params7.gravity = Gravity.CENTER_VERTICAL;
        params7.leftMargin = ((int)(6.0D * settings.scale));
        cancelText.setLayoutParams(params7);
        cancelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0D * settings.scale));
        LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams((int)(198.0D * settings.scale), (int)(49.0D * settings.scale));
        params8.gravity = Gravity.CENTER_VERTICAL;
        okButton.setLayoutParams(params8);
        LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams((int)(198.0D * settings.scale), (int)(49.0D * settings.scale));
        params9.gravity = Gravity.CENTER_VERTICAL;
        params9.leftMargin = ((int)(6.0D * settings.scale));
        cancelButton.setLayoutParams(params9);
      } else {
        dialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(452.0D * settings.scale), (int)(442.0D * settings.scale)));
        dialogLayout.setBackgroundResource(com.renvetro.audio.kacbr1.R.drawable.popup_bg_01_ls);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0D * settings.scale));
        params.leftMargin = ((int)(39.0D * settings.scale));
        titleArea.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int)(50.0D * settings.scale), (int)(50.0D * settings.scale));
        params1.topMargin = ((int)(33.0D * settings.scale));
        dialogIcon.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.setMargins((int)(10.0D * settings.scale), (int)(43.0D * settings.scale), 0, 0);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34.0D * settings.scale));
        titleText.setLayoutParams(params2);
        titleText.setPadding(0, (int)(-7.0D * settings.scale), 0, 0);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        params3.setMargins((int)(25.0D * settings.scale), 0, (int)(26.0D * settings.scale), 0);
        titleLine.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(269.0D * settings.scale));
        params4.setMargins((int)(33.0D * settings.scale), 0, (int)(36.0D * settings.scale), 0);
        sleepList.setLayoutParams(params4);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(49.0D * settings.scale));
        params5.setMargins((int)(25.0D * settings.scale), (int)(6.0D * settings.scale), (int)(26.0D * settings.scale), 0);
        bottomArea.setLayoutParams(params5);
        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams((int)(198.0D * settings.scale), (int)(49.0D * settings.scale));
        params6.gravity = Gravity.CENTER_VERTICAL;
        okText.setLayoutParams(params6);
        okText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0D * settings.scale));
        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams((int)(198.0D * settings.scale), (int)(49.0D * settings.scale));
        params7.gravity = Gravity.CENTER_VERTICAL;
        params7.leftMargin = ((int)(6.0D * settings.scale));
        cancelText.setLayoutParams(params7);
        cancelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0D * settings.scale));
        LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams((int)(198.0D * settings.scale), (int)(49.0D * settings.scale));
        params8.gravity = Gravity.CENTER_VERTICAL;
        okButton.setLayoutParams(params8);
        LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams((int)(198.0D * settings.scale), (int)(49.0D * settings.scale));
        params9.gravity = Gravity.CENTER_VERTICAL;
        params9.leftMargin = ((int)(6.0D * settings.scale));
        cancelButton.setLayoutParams(params9);
      }
    }
  }

    /**
     * Builds the media source dialog from the enabled media modes, checks the row for the current
     * mode, and sizes the dialog for layoutMode.
     */
    final void showModeDialog() {
        // A new dialog opens only when none is showing. Otherwise the call does nothing and
        // stackTop is not changed.
        if(modeDialog == null || modeDialog.isShowing() == false) {
            modeDialog = new AlertDialog.Builder(this).create();
            // The dialog is shown before setContentView because an AlertDialog builds its own
            // content when first shown, which would replace a layout set earlier. Every
            // findViewById below depends on this layout being in place.
            modeDialog.show();
            modeDialog.setContentView(R.layout.mode_dialog);
            // stackTop is incremented before the store, so slot 0 of dialogStack is never written
            // here. With 10 slots, stackTop must be at most 8 on entry or the store throws.
            stackTop++;
            dialogStack[stackTop] = 5;

            LinearLayout mode_dialog = (LinearLayout) modeDialog.findViewById(R.id.mode_dialog);
            LinearLayout title_area = (LinearLayout) modeDialog.findViewById(R.id.title_area);
            ImageView dialog_icon = (ImageView) modeDialog.findViewById(R.id.dialog_icon);
            TextView title = (TextView) modeDialog.findViewById(R.id.title);
            title.setText(mediaModeTitles[languageIndex]);
            title.setTextColor(Color.rgb(0xea, 0x6d, 0x14));
            title.setTypeface(settings.typeface);
            LinearLayout title_line = (LinearLayout) modeDialog.findViewById(R.id.title_line);
            ListView mode_list = (ListView) modeDialog.findViewById(R.id.mode_list);
            String[] items = getResources().getStringArray(R.array.Media_Mode_List);
            sourceList.clear();
            // itemIndex is a field, not a local, so each loop here overwrites it. After this
            // method it holds the bound of the last loop that ran.
            for(itemIndex = 0; itemIndex < AppState.mediaModeEnabled.length; itemIndex++) {
                if(AppState.mediaModeEnabled[itemIndex]) {
                    // The enabled flags and Media_Mode_List are indexed by the same position, so
                    // the array must have at least as many entries as the flags. sourceList keeps
                    // only enabled entries, so its positions can differ from the array positions.
                    sourceList.add(items[itemIndex]);
                }
            }

            // selectionPending is a one-shot flag shared by both dialogs. When true, the checked row
            // is recomputed from AppState.mediaMode. When false, the selectedPosition left from
            // before is kept and the flag is reset, so only this one opening skips the recompute.
            if(selectionPending) {
                // This stays -1 when no listed label matches the current mode.
                selectedPosition = -1;
                // Matching runs on the raw labels, before the USB and AUX renaming below. The
                // renaming replaces entries in place, so selectedPosition still points at the same
                // row afterwards.
                for(itemIndex = 0; itemIndex < sourceList.size(); itemIndex++) {
                    if(sourceList.get(itemIndex).equals("CD")) {
                        if(AppState.mediaMode == 0) {
                            selectedPosition = itemIndex;
                        }
                    } else if(sourceList.get(itemIndex).equals("AUDIO IN")) {
                        if(AppState.mediaMode == 5) {
                            selectedPosition = itemIndex;
                        }
                    } else if(sourceList.get(itemIndex).equals("AUX2")) {
                        if(AppState.mediaMode == 6) {
                            selectedPosition = itemIndex;
                        }
                    } else if(sourceList.get(itemIndex).equals("PC IN")) {
                        if(AppState.mediaMode == 11) {
                            selectedPosition = itemIndex;
                        }
                    } else if(sourceList.get(itemIndex).equals("PORTABLE")) {
                        if(AppState.mediaMode == 4) {
                            selectedPosition = itemIndex;
                        }
                    } else if(sourceList.get(itemIndex).equals("IPOD")) {
                        if(AppState.mediaMode == 3) {
                            selectedPosition = itemIndex;
                        }
                    } else if(sourceList.get(itemIndex).equals("TAPE")) {
                        if(AppState.mediaMode == 7) {
                            selectedPosition = itemIndex;
                        }
                    } else if(sourceList.get(itemIndex).equals("USB1")) {
                        // Mode 3 matches both "IPOD" and "USB1". The loop keeps overwriting
                        // selectedPosition, so when both are listed, the one later in the list is
                        // checked.
                        if(AppState.mediaMode == 1 || AppState.mediaMode == 3) {
                            selectedPosition = itemIndex;
                        }
                    } else if(sourceList.get(itemIndex).equals("USB2")) {
                        if(AppState.mediaMode == 2) {
                            selectedPosition = itemIndex;
                        }
                    } else if(sourceList.get(itemIndex).equals("SD")) {
                        if(AppState.mediaMode == 8) {
                            selectedPosition = itemIndex;
                        }
                    } else if(sourceList.get(itemIndex).equals("AIRPLAY")) {
                        if(AppState.mediaMode == 9) {
                            selectedPosition = itemIndex;
                        }
                    } else if(sourceList.get(itemIndex).equals("DMR")) {
                        if(AppState.mediaMode == 10) {
                            selectedPosition = itemIndex;
                        }
                    }
                }
            } else {
                selectionPending = true;
            }

            // With only one USB port, show it as plain "USB"
            if(AppState.mediaModeEnabled[1] == false || AppState.mediaModeEnabled[2] == false) {
                for(itemIndex = 0 ; itemIndex < sourceList.size(); itemIndex++) {
                    if(sourceList.get(itemIndex).equals("USB1") || sourceList.get(itemIndex).equals("USB2")) {
                        // Removing and reinserting at the same index keeps list order and
                        // positions. "USB" matches neither test, so the loop never renames it
                        // again.
                        sourceList.remove(itemIndex);
                        sourceList.add(itemIndex, "USB");
                    }
                }
            }
            // With only one AUX input, show it as plain "AUX"
            if(!(AppState.mediaModeEnabled[5] && AppState.mediaModeEnabled[6])) {
                for(itemIndex = 0 ; itemIndex < sourceList.size(); itemIndex++) {
                    if(sourceList.get(itemIndex).equals("AUX1") || sourceList.get(itemIndex).equals("AUX2")) {
                        sourceList.remove(itemIndex);
                        sourceList.add(itemIndex, "AUX");
                    }
                }
            }
            mediaModeAdapter = new CheckItemAdapter(this, this, R.layout.dialog_default_item, sourceList);
            mode_list.setAdapter(mediaModeAdapter);
            mode_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // This must follow setChoiceMode, because a ListView tracks checked rows only when a
            // choice mode is set.
            mode_list.setItemChecked(selectedPosition, true);
            mode_list.setOnItemClickListener(new SourceSelectItemClickListener(this));

            final RelativeLayout bottom_area = (RelativeLayout) modeDialog.findViewById(R.id.bottom_area);
            TextView btText = (TextView) modeDialog.findViewById(R.id.bt_text);
            btText.setText(okLabels[languageIndex]);
            btText.setTypeface(settings.typeface);
            Button btOk = (Button) modeDialog.findViewById(R.id.bt_ok);
            btOk.setOnClickListener(new SourceSelectApplyClickListener(this));
            modeDialog.setOnDismissListener(new SourceDialogDismissListener(this));
            // layoutMode 1 gives a taller dialog (380 vs 313) and a taller list (202 vs 136) on a
            // different background. All other sizes match. Sizes are design pixels times
            // settings.scale, truncated; at scale 1.5, 453 becomes 679 and 380 becomes 570.
            if(layoutMode == 1) {
                mode_dialog.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0 * settings.scale), (int)(380.0 * settings.scale)));
                mode_dialog.setBackgroundResource(R.drawable.popup_bg_02);

                // Only the height and left margin are fixed here.
                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0 * settings.scale));
                layoutparams.leftMargin = (int)(39.0 * settings.scale);
                title_area.setLayoutParams(layoutparams);

                LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
                layoutparams1.topMargin = (int)(33.0 * settings.scale);
                dialog_icon.setLayoutParams(layoutparams1);

                LinearLayout.LayoutParams layoutparams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutparams2.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
                // The size is in raw pixels, so it follows settings.scale alone and ignores the
                // system font scale. At scale 1.5, 34 becomes 51 px.
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34.0 * settings.scale));
                title.setLayoutParams(layoutparams2);
                // The negative top padding pulls the title text up. The cast truncates toward
                // zero, so at scale 1.5, -10.5 becomes -10.
                title.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);

                // The divider height is 1 px and is not scaled, so it stays one pixel thick at any
                // scale.
                LinearLayout.LayoutParams layoutparams3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
                layoutparams3.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
                title_line.setLayoutParams(layoutparams3);

                LinearLayout.LayoutParams layoutparams4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(202.0 * settings.scale));
                layoutparams4.setMargins((int)(45.0 * settings.scale), 0, (int)(46.0 * settings.scale), 0);
                mode_list.setLayoutParams(layoutparams4);

                LinearLayout.LayoutParams layoutparams5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutparams5.setMargins((int)(25.0 * settings.scale), (int)(8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
                bottom_area.setLayoutParams(layoutparams5);

                RelativeLayout.LayoutParams btTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                btTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                btTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
                btText.setLayoutParams(btTextParams);
                btText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0 * settings.scale));

                // The button and its label are both centred in bottom_area, so the label is drawn
                // over the button.
                RelativeLayout.LayoutParams btOkParams = new RelativeLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale));
                btOkParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                btOkParams.addRule(RelativeLayout.CENTER_VERTICAL);
                btOk.setLayoutParams(btOkParams);
            } else {
                // Same layout as the branch above, except for the outer height, the list height
                // and the background.
                mode_dialog.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0 * settings.scale), (int)(313.0 * settings.scale)));
                mode_dialog.setBackgroundResource(R.drawable.popup_bg_04);

                LinearLayout.LayoutParams layoutparams0 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0 * settings.scale));
                layoutparams0.leftMargin = (int)(39.0 * settings.scale);
                title_area.setLayoutParams(layoutparams0);

                LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
                layoutparams1.topMargin = (int)(33.0 * settings.scale);
                dialog_icon.setLayoutParams(layoutparams1);

                LinearLayout.LayoutParams layoutparams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutparams2.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34.0 * settings.scale));
                title.setLayoutParams(layoutparams2);
                title.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);

                LinearLayout.LayoutParams layoutparams3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
                layoutparams3.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
                title_line.setLayoutParams(layoutparams3);

                // The list is 136 design pixels tall here, against 202 in the taller layout.
                LinearLayout.LayoutParams layoutparams4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(136.0 * settings.scale));
                layoutparams4.setMargins((int)(45.0 * settings.scale), 0, (int)(46.0 * settings.scale), 0);
                mode_list.setLayoutParams(layoutparams4);

                LinearLayout.LayoutParams layoutparams5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutparams5.setMargins((int)(25.0 * settings.scale), (int)(8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
                bottom_area.setLayoutParams(layoutparams5);

                RelativeLayout.LayoutParams btTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                btTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                btTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
                btText.setLayoutParams(btTextParams);
                btText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0 * settings.scale));

                RelativeLayout.LayoutParams btOkParams = new RelativeLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale));
                btOkParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                btOkParams.addRule(RelativeLayout.CENTER_VERTICAL);
                btOk.setLayoutParams(btOkParams);
            }
        }
    }

    /**
     * Same flow as showModeDialog, but for radio sources. It pushes 6 and selects from
     * AppState.radioMode.
     */
    final void showRadioDialog() {
        if(modeDialog == null || modeDialog.isShowing() == false) {
            modeDialog = new AlertDialog.Builder(this).create();
            modeDialog.show();
            modeDialog.setContentView(R.layout.mode_dialog);
            stackTop++;
            dialogStack[stackTop] = 6;

            LinearLayout mode_dialog = (LinearLayout) modeDialog.findViewById(R.id.mode_dialog);
            LinearLayout title_area = (LinearLayout) modeDialog.findViewById(R.id.title_area);
            ImageView dialog_icon = (ImageView) modeDialog.findViewById(R.id.dialog_icon);
            TextView title = (TextView) modeDialog.findViewById(R.id.title);
            title.setText(radioModeTitles[languageIndex]);
            title.setTextColor(Color.rgb(0xea, 0x6d, 0x14));
            title.setTypeface(settings.typeface);
            LinearLayout title_line = (LinearLayout) modeDialog.findViewById(R.id.title_line);
            ListView mode_list = (ListView) modeDialog.findViewById(R.id.mode_list);
            String[] items = getResources().getStringArray(R.array.Radio_Mode_List);
            sourceList.clear();
            for(itemIndex = 0; itemIndex < AppState.radioModeEnabled.length; itemIndex++) {
                if(AppState.radioModeEnabled[itemIndex]) {
                    // Radio_Mode_List must have at least as many entries as radioModeEnabled,
                    // because both are read by the same index.
                    sourceList.add(items[itemIndex]);
                }
            }

            // The same one-shot selectionPending rule as in showModeDialog applies here.
            if(selectionPending) {
                selectedPosition = -1;
                for(itemIndex = 0; itemIndex < sourceList.size(); itemIndex++) {
                    if(sourceList.get(itemIndex).equals("FM")) {
                        if(AppState.radioMode == 1) {
                            selectedPosition = itemIndex;
                        }
                    } else if(sourceList.get(itemIndex).equals("AM")) {
                        if(AppState.radioMode == 2) {
                            selectedPosition = itemIndex;
                        }
                    } else if(sourceList.get(itemIndex).equals("DAB")) {
                        if(AppState.radioMode == 3) {
                            selectedPosition = itemIndex;
                        }
                    }
                }

            } else {
                selectionPending = true;
            }
            radioModeAdapter = new CheckItemAdapter(this, this, R.layout.dialog_default_item, sourceList);
            mode_list.setAdapter(radioModeAdapter);
            mode_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            mode_list.setItemChecked(selectedPosition, true);
            mode_list.setOnItemClickListener(new RadioSourceItemClickListener(this));

            final RelativeLayout bottom_area = (RelativeLayout) modeDialog.findViewById(R.id.bottom_area);
            TextView btText = (TextView) modeDialog.findViewById(R.id.bt_text);
            btText.setText(okLabels[languageIndex]);
            btText.setTypeface(settings.typeface);
            Button btOk = (Button) modeDialog.findViewById(R.id.bt_ok);
            btOk.setOnClickListener(new RadioSourceApplyClickListener(this));
            modeDialog.setOnDismissListener(new RadioSourceDismissListener(this));
            if(layoutMode == 1) {
                mode_dialog.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0 * settings.scale), (int)(380.0 * settings.scale)));
                mode_dialog.setBackgroundResource(R.drawable.popup_bg_02);

                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0 * settings.scale));
                layoutparams.leftMargin = (int)(39.0 * settings.scale);
                title_area.setLayoutParams(layoutparams);

                LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
                layoutparams1.topMargin = (int)(33.0 * settings.scale);
                dialog_icon.setLayoutParams(layoutparams1);

                LinearLayout.LayoutParams layoutparams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutparams2.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
                // The radio title is drawn at 33 design pixels, one less than the media mode
                // title.
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(33.0 * settings.scale));
                title.setLayoutParams(layoutparams2);
                title.setText(radioModeTitles[languageIndex]);
                title.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);


                LinearLayout.LayoutParams layoutparams3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
                layoutparams3.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
                title_line.setLayoutParams(layoutparams3);

                LinearLayout.LayoutParams layoutparams4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(202.0 * settings.scale));
                layoutparams4.setMargins((int)(45.0 * settings.scale), 0, (int)(46.0 * settings.scale), 0);
                mode_list.setLayoutParams(layoutparams4);

                LinearLayout.LayoutParams layoutparams5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutparams5.setMargins((int)(25.0 * settings.scale), (int)(8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
                bottom_area.setLayoutParams(layoutparams5);

                RelativeLayout.LayoutParams btTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                btTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                btTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
                btText.setLayoutParams(btTextParams);
                btText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0 * settings.scale));

                RelativeLayout.LayoutParams btOkParams = new RelativeLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale));
                btOkParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                btOkParams.addRule(RelativeLayout.CENTER_VERTICAL);
                btOk.setLayoutParams(btOkParams);
            } else {
                mode_dialog.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0 * settings.scale), (int)(313.0 * settings.scale)));
                mode_dialog.setBackgroundResource(R.drawable.popup_bg_04);

                LinearLayout.LayoutParams layoutparams0 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0 * settings.scale));
                layoutparams0.leftMargin = (int)(39.0 * settings.scale);
                title_area.setLayoutParams(layoutparams0);

                LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
                layoutparams1.topMargin = (int)(33.0 * settings.scale);
                dialog_icon.setLayoutParams(layoutparams1);

                LinearLayout.LayoutParams layoutparams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutparams2.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(33.0 * settings.scale));
                title.setLayoutParams(layoutparams2);
                title.setText(radioModeTitles[languageIndex]);
                title.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);


                LinearLayout.LayoutParams layoutparams3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
                layoutparams3.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
                title_line.setLayoutParams(layoutparams3);

                LinearLayout.LayoutParams layoutparams4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(136.0 * settings.scale));
                layoutparams4.setMargins((int)(45.0 * settings.scale), 0, (int)(46.0 * settings.scale), 0);
                mode_list.setLayoutParams(layoutparams4);

                LinearLayout.LayoutParams layoutparams5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutparams5.setMargins((int)(25.0 * settings.scale), (int)(8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
                bottom_area.setLayoutParams(layoutparams5);

                RelativeLayout.LayoutParams btTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                btTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                btTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
                btText.setLayoutParams(btTextParams);
                btText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0 * settings.scale));

                RelativeLayout.LayoutParams btOkParams = new RelativeLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale));
                btOkParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                btOkParams.addRule(RelativeLayout.CENTER_VERTICAL);
                btOk.setLayoutParams(btOkParams);
            }
        }
    }

    /**
     * 接続失敗ダイアログ表示
     */
    final void showConnectFailDialog() {
        // The dialog is built only when no connect-fail dialog is already showing. A repeated call
        // while it is visible does nothing, so the popup stack is not pushed twice for one dialog.
        if ((connectFailDialog == null) || !connectFailDialog.isShowing()) {
            // 別のダイアログが上にあれば、閉じる
            if ((connectDialog != null) && connectDialog.isShowing()) {
                // Any other visible dialog is closed first, so only one dialog is on screen;
                // connectDialog itself is not reset here.
                connectDialog.dismiss();
            }

            // ダイアログを作成
            connectFailDialog = new AlertDialog.Builder(this).create();
            // show() comes before setContentView() because showing an AlertDialog built with
            // create() installs its default alert layout, which would replace a view set earlier.
            // Every findViewById lookup below depends on this order, because each one runs against
            // the connect_fail_dialog layout.
            connectFailDialog.show();
            connectFailDialog.setContentView(R.layout.connect_fail_dialog);

            // 接続失敗ポップアップをスタックに積む
            stackTop++;
            // 3 is the value this dialog pushes; any code that reads dialogStack to identify this
            // popup must compare against the same number.
            dialogStack[stackTop] = 3;

            // Each cast must match the view type declared in connect_fail_dialog; a mismatch
            // throws ClassCastException.
            LinearLayout rootLayout = (LinearLayout) connectFailDialog.findViewById(R.id.connect_fail_dialog);
            LinearLayout title_area_layout = (LinearLayout) connectFailDialog.findViewById(R.id.title_area);
            ImageView dialog_icon = (ImageView) connectFailDialog.findViewById(R.id.dialog_icon);
            TextView title = (TextView) connectFailDialog.findViewById(R.id.title);
            // languageIndex must be a valid index into every text array used below, or the lookup
            // throws. settings must be set before this method runs, because its typeface and scale
            // are read throughout.
            title.setText(connectFailTitles[languageIndex]);
            // Colors are fixed RGB values and are not taken from a theme, so they are the same in
            // both orientations.
            title.setTextColor(Color.rgb(234, 109, 20));
            title.setTypeface(settings.typeface);
            LinearLayout title_line_layout = (LinearLayout) connectFailDialog.findViewById(R.id.title_line);
            LinearLayout body_area_layout = (LinearLayout) connectFailDialog.findViewById(R.id.body_area);

            TextView text1 = (TextView) connectFailDialog.findViewById(R.id.text1);
            text1.setText(connectFailBodies1[languageIndex]);
            text1.setTextColor(Color.rgb(243, 243, 243));
            text1.setTypeface(settings.typeface);
            TextView text2 = (TextView) connectFailDialog.findViewById(R.id.text2);
            text2.setText(connectFailBodies2[languageIndex]);
            text2.setTextColor(Color.rgb(243, 243, 243));
            text2.setTypeface(settings.typeface);
            TextView text3 = (TextView) connectFailDialog.findViewById(R.id.text3);
            text3.setText(connectFailBodies3[languageIndex]);
            text3.setTextColor(Color.rgb(243, 243, 243));
            text3.setTypeface(settings.typeface);

            RelativeLayout bottom_area_layout = (RelativeLayout) connectFailDialog.findViewById(R.id.bottom_area);
            TextView retry_text_button = (TextView) connectFailDialog.findViewById(R.id.text_retry);
            retry_text_button.setText(retryLabels[languageIndex]);
            retry_text_button.setTypeface(settings.typeface);
            TextView cancel_text_button = (TextView) connectFailDialog.findViewById(R.id.text_cancel);
            cancel_text_button.setText(cancelLabels[languageIndex]);
            cancel_text_button.setTypeface(settings.typeface);

            Button retryButton = (Button) connectFailDialog.findViewById(R.id.bt_retry);
            // The retry and cancel listeners and the dismiss listener each receive this activity.
            retryButton.setOnClickListener(new ConnectFailRetryClickListener(this));
            Button cancelButton = (Button) connectFailDialog.findViewById(R.id.bt_cancel);
            cancelButton.setOnClickListener(new ConnectFailCancelClickListener(this));
            connectFailDialog.setOnDismissListener(new ConnectFailDismissListener(this));

            // 縦向き以外は横向き用のレイアウト
            if (layoutMode != 1) {
                rootLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(452.0 * settings.scale), (int)(442.0 * settings.scale)));
                rootLayout.setBackgroundResource(R.drawable.popup_bg_01_ls);
                // Every size below is a layout pixel value multiplied by settings.scale and
                // truncated by the int cast. For example, at scale 1.5 the root becomes 678 x 663
                // and the 33 title size becomes 49.
                LinearLayout.LayoutParams title_area_layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, (int)(92.0 * settings.scale));
                title_area_layoutParams.leftMargin = (int)(39.0 * settings.scale);
                title_area_layout.setLayoutParams(title_area_layoutParams);
                LinearLayout.LayoutParams dialog_iconLayoutParams = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
                dialog_iconLayoutParams.topMargin = (int)(33.0 * settings.scale);
                dialog_icon.setLayoutParams(dialog_iconLayoutParams);
                LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                titleLayoutParams.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
                // COMPLEX_UNIT_PX makes the text size a raw pixel value, so it follows
                // settings.scale the same way the view sizes do.
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(33.0 * settings.scale));
                title.setLayoutParams(titleLayoutParams);
                // The negative top padding shifts the text up. The cast truncates toward zero, so
                // at scale 1.5 the -10.5 becomes -10, not -11.
                title.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);
                // The title line height is a fixed 1 pixel and is not multiplied by the scale.
                LinearLayout.LayoutParams titleLine_layout_layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, 1);
                titleLine_layout_layoutParams.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
                title_line_layout.setLayoutParams(titleLine_layout_layoutParams);
                LinearLayout.LayoutParams body_area_layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, (int)(267.0 * settings.scale));
                body_area_layoutParams.setMargins((int)(25.0 * settings.scale), 0, (int)(24.0 * settings.scale), 0);
                body_area_layout.setLayoutParams(body_area_layoutParams);

                LinearLayout.LayoutParams text1_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                text1_layoutParams.topMargin = (int)(69.0 * settings.scale);
                text1_layoutParams.gravity = Gravity.CENTER;
                text1.setLayoutParams(text1_layoutParams);
                text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28.0 * settings.scale));
                text1.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);
                LinearLayout.LayoutParams text2_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                text2_layoutParams.topMargin = (int)(32.0 * settings.scale);
                text2_layoutParams.gravity = Gravity.CENTER;
                text2.setLayoutParams(text2_layoutParams);
                text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28.0 * settings.scale));
                text2.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);
                LinearLayout.LayoutParams text3_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                text3_layoutParams.topMargin = (int)(12.0 * settings.scale);
                text3_layoutParams.gravity = Gravity.CENTER;
                text3.setLayoutParams(text3_layoutParams);
                text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28.0 * settings.scale));
                text3.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);
                LinearLayout.LayoutParams bottom_area_layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                bottom_area_layoutParams.setMargins((int)(25.0 * settings.scale), (int)(8.0 * settings.scale), (int)(24.0 * settings.scale), 0);
                bottom_area_layout.setLayoutParams(bottom_area_layoutParams);
                // Each text label and its Button get the same 198 x 49 size, and the cancel pair
                // shares the same left margin. In this code the two sizes and margins are always
                // set together.
                retry_text_button.setLayoutParams(new LinearLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale)));
                retry_text_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(25.0 * settings.scale));
                LinearLayout.LayoutParams cancel_text_buttonLayoutParams = new LinearLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale));
                cancel_text_buttonLayoutParams.leftMargin = (int)(7.0 * settings.scale);
                cancel_text_button.setLayoutParams(cancel_text_buttonLayoutParams);
                cancel_text_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(25.0 * settings.scale));
                retryButton.setLayoutParams(new LinearLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale)));
                LinearLayout.LayoutParams cancelButtonLayoutParams = new LinearLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale));
                cancelButtonLayoutParams.leftMargin = (int)(7.0 * settings.scale);
                cancelButton.setLayoutParams(cancelButtonLayoutParams);
            } else {
                rootLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0 * settings.scale), (int)(515.0 * settings.scale)));
                rootLayout.setBackgroundResource(R.drawable.popup_bg_01);
                // The portrait layout uses the same title and button metrics as landscape. It has
                // a taller root (453 x 515) and body area (340), 40 side margins on the body,
                // larger text spacing, and a 6 instead of 7 gap between the buttons.
                LinearLayout.LayoutParams title_area_layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, (int)(92.0 * settings.scale));
                title_area_layoutParams.leftMargin = (int)(39.0 * settings.scale);
                title_area_layout.setLayoutParams(title_area_layoutParams);
                LinearLayout.LayoutParams dialog_iconLayoutParams = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
                dialog_iconLayoutParams.topMargin = (int)(33.0 * settings.scale);
                dialog_icon.setLayoutParams(dialog_iconLayoutParams);
                LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                titleLayoutParams.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(33.0 * settings.scale));
                title.setLayoutParams(titleLayoutParams);
                title.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);
                LinearLayout.LayoutParams titleLine_layout_layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, 1);
                titleLine_layout_layoutParams.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
                title_line_layout.setLayoutParams(titleLine_layout_layoutParams);
                LinearLayout.LayoutParams body_area_layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, (int)(340.0 * settings.scale));
                body_area_layoutParams.setMargins((int)(40.0 * settings.scale), 0, (int)(40.0 * settings.scale), 0);
                body_area_layout.setLayoutParams(body_area_layoutParams);

                LinearLayout.LayoutParams text1_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                text1_layoutParams.topMargin = (int)(96.0 * settings.scale);
                text1_layoutParams.gravity = Gravity.CENTER;
                text1.setLayoutParams(text1_layoutParams);
                text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28.0 * settings.scale));
                text1.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);
                LinearLayout.LayoutParams text2_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                text2_layoutParams.topMargin = (int)(21.0 * settings.scale);
                text2_layoutParams.gravity = Gravity.CENTER;
                text2.setLayoutParams(text2_layoutParams);
                text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28.0 * settings.scale));
                text2.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);
                LinearLayout.LayoutParams text3_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                text3_layoutParams.topMargin = (int)(21.0 * settings.scale);
                text3_layoutParams.gravity = Gravity.CENTER;
                text3.setLayoutParams(text3_layoutParams);
                text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28.0 * settings.scale));
                text3.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);
                LinearLayout.LayoutParams bottom_area_layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                bottom_area_layoutParams.setMargins((int)(25.0 * settings.scale), (int)(8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
                bottom_area_layout.setLayoutParams(bottom_area_layoutParams);
                retry_text_button.setLayoutParams(new LinearLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale)));
                retry_text_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(25.0 * settings.scale));
                LinearLayout.LayoutParams cancel_text_buttonLayoutParams = new LinearLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale));
                cancel_text_buttonLayoutParams.leftMargin = (int)(6.0 * settings.scale);
                cancel_text_button.setLayoutParams(cancel_text_buttonLayoutParams);
                cancel_text_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(25.0 * settings.scale));
                retryButton.setLayoutParams(new LinearLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale)));
                LinearLayout.LayoutParams cancelButtonLayoutParams = new LinearLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale));
                cancelButtonLayoutParams.leftMargin = (int)(6.0 * settings.scale);
                cancelButton.setLayoutParams(cancelButtonLayoutParams);
            }
        }
    }
	
	
	/**
	 * Opens the search dialog unless it is already showing. The list comes from the device lists,
	 * or from the previous list when selectionPending is false.
	 */
	final void showSearchDialog() {
		// Reopening while the search dialog is already showing does nothing, so repeated taps
		// neither stack a second dialog nor push a second entry onto dialogStack.
		if ((this.deviceListDialog == null) || (!this.deviceListDialog.isShowing())) {
			// The connect dialog is closed first so only one of the two shows. Its dismiss
			// listener, set in showConnectDialog, runs before the search dialog exists.
			if (this.connectDialog != null && this.connectDialog.isShowing())
				this.connectDialog.dismiss();
			this.deviceListDialog = new AlertDialog.Builder(this).create();
			// The content view is set only after show(), because an AlertDialog installs its own
			// layout when first shown and that layout would replace one set earlier; every
			// findViewById below depends on this order.
			this.deviceListDialog.show();
			this.deviceListDialog.setContentView(R.layout.search_dialog);
			// The pointer is incremented before the write, so these pushes never use slot 0 and
			// the pointer must stay below 10, the array length. Code 4 marks the search dialog.
			this.stackTop++;
			this.dialogStack[this.stackTop] = 4;
			LinearLayout search_dialog = (LinearLayout)this.deviceListDialog.findViewById(R.id.search_dialog);
			LinearLayout title_area = (LinearLayout)this.deviceListDialog.findViewById(R.id.title_area);
			ImageView dialog_icon = (ImageView)this.deviceListDialog.findViewById(R.id.dialog_icon);
			TextView title = (TextView)this.deviceListDialog.findViewById(R.id.title);
			// Every label array read with languageIndex must have an entry at that index;
			// languageIndex starts at 1.
			title.setText(this.searchTitles[this.languageIndex]);
			title.setTextColor(Color.rgb(234, 109, 20));
			title.setTypeface(this.settings.typeface);
			// searchProgressBar, deviceList and listAdapter are shared by both dialogs, so they always point at
			// the views of whichever dialog was opened last.
			this.searchProgressBar = ((ProgressBar)this.deviceListDialog.findViewById(R.id.scan_progress));
			// The search dialog shows its progress spinner as soon as it opens.
			this.searchProgressBar.setVisibility(View.VISIBLE);
			LinearLayout title_line = (LinearLayout)this.deviceListDialog.findViewById(R.id.title_line);
			this.deviceList = ((ListView)this.deviceListDialog.findViewById(R.id.search_list));
			// When false, the previous cachedItems are shown unchanged and the flag is set back to
			// true, so the skip lasts for one opening only.
			if (this.selectionPending) {
				this.cachedItems.clear();
				// deviceCount must not exceed deviceNames.size(), or get(i) throws.
				for (int i = 0; i < this.deviceCount; i++)
					this.cachedItems.add(deviceNames.get(i));
				// -1 is set whenever the list is rebuilt; the kept-list branch leaves the old
				// value.
				this.searchSelectedIndex = -1;
			}
			else {
				this.selectionPending = true;
			}
			// The adapter wraps cachedItems itself, so a later rebuild of that list changes what
			// this adapter holds.
			this.listAdapter = new SelectCheckAdapter(this, this, R.layout.dialog_default_item, this.cachedItems);
			// At most one row is checked at a time.
			this.deviceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			this.deviceList.setAdapter(this.listAdapter);
			this.deviceList.setOnItemClickListener(new SearchItemClickListener(this));
			RelativeLayout bottom_area = (RelativeLayout)this.deviceListDialog.findViewById(R.id.bottom_area);
			TextView text_rescan = (TextView)this.deviceListDialog.findViewById(R.id.text_rescan);
			text_rescan.setText(this.rescanLabels[this.languageIndex]);
			text_rescan.setTypeface(this.settings.typeface);
			TextView text_ok = (TextView)this.deviceListDialog.findViewById(R.id.text_ok);
			text_ok.setText(this.okLabels[this.languageIndex]);
			text_ok.setTypeface(this.settings.typeface);
			TextView text_cancel = (TextView)this.deviceListDialog.findViewById(R.id.text_cancel);
			text_cancel.setText(this.cancelLabels[this.languageIndex]);
			text_cancel.setTypeface(this.settings.typeface);
			Button bt_rescan = (Button)this.deviceListDialog.findViewById(R.id.bt_rescan);
			bt_rescan.setOnClickListener(new ScanButtonClickListener(this));
			Button bt_ok = (Button)this.deviceListDialog.findViewById(R.id.bt_ok);
			bt_ok.setOnClickListener(new SearchOkClickListener(this));
			Button bt_cancel = (Button)this.deviceListDialog.findViewById(R.id.bt_cancel);
			bt_cancel.setOnClickListener(new SearchCancelClickListener(this));
			this.deviceListDialog.setOnDismissListener(new SearchDismissListener(this));
			// portrait layout; the other branch uses the landscape ("_ls") background
			if (this.layoutMode == 1) {
				// Every size is a design value times settings.scale, truncated by the int cast. With
				// scale 1.5, 453 x 515 becomes 679 x 772, and the -7 padding becomes -10, since
				// truncation goes toward zero.
				search_dialog.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0D * this.settings.scale), (int)(515.0D * this.settings.scale)));
				search_dialog.setBackgroundResource(R.drawable.popup_bg_01);
				LinearLayout.LayoutParams title_area_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0D * this.settings.scale));
				title_area_params.leftMargin = (int)(39.0D * this.settings.scale);
				title_area.setLayoutParams(title_area_params);
				LinearLayout.LayoutParams dialog_icon_params = new LinearLayout.LayoutParams((int)(50.0D * this.settings.scale), (int)(50.0D * this.settings.scale));
				dialog_icon_params.topMargin = (int)(33.0D * this.settings.scale);
				dialog_icon.setLayoutParams(dialog_icon_params);
				LinearLayout.LayoutParams title_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				title_params.setMargins((int)(10.0D * this.settings.scale), (int)(43.0D * this.settings.scale), 0, 0);
				// The value is already scaled, so a density-aware unit
				// would scale it twice.
				title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(33.0D * this.settings.scale));
				title.setLayoutParams(title_params);
				title.setPadding(0, (int)(-7.0D * this.settings.scale), 0, 0);
				LinearLayout.LayoutParams progress_params = new LinearLayout.LayoutParams((int)(45.0D * this.settings.scale), (int)(45.0D * this.settings.scale));
				progress_params.setMargins((int)(30.0D * this.settings.scale), (int)(35.0D * this.settings.scale), 0, 0);
				this.searchProgressBar.setLayoutParams(progress_params);
				// The divider height of 1 is not scaled, so it stays one pixel on every density.
				LinearLayout.LayoutParams title_line_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
				title_line_params.setMargins((int)(25.0D * this.settings.scale), 0, (int)(26.0D * this.settings.scale), 0);
				title_line.setLayoutParams(title_line_params);
				LinearLayout.LayoutParams list_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(339.0D * this.settings.scale));
				list_params.setMargins((int)(33.0D * this.settings.scale), 0, (int)(36.0D * this.settings.scale), 0);
				this.deviceList.setLayoutParams(list_params);
				LinearLayout.LayoutParams bottom_area_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				bottom_area_params.setMargins((int)(25.0D * this.settings.scale), (int)(8.0D * this.settings.scale), (int)(26.0D * this.settings.scale), 0);
				bottom_area.setLayoutParams(bottom_area_params);
				text_rescan.setLayoutParams(new LinearLayout.LayoutParams((int)(130.0D * this.settings.scale), (int)(49.0D * this.settings.scale)));
				text_rescan.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(25.0D * this.settings.scale));
				LinearLayout.LayoutParams text_ok_params = new LinearLayout.LayoutParams((int)(130.0D * this.settings.scale), (int)(49.0D * this.settings.scale));
				text_ok_params.setMargins((int)(6.0D * this.settings.scale), 0, (int)(6.0D * this.settings.scale), 0);
				text_ok.setLayoutParams(text_ok_params);
				text_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(25.0D * this.settings.scale));
				text_cancel.setLayoutParams(new LinearLayout.LayoutParams((int)(130.0D * this.settings.scale), (int)(49.0D * this.settings.scale)));
				text_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(25.0D * this.settings.scale));
				bt_rescan.setLayoutParams(new LinearLayout.LayoutParams((int)(130.0D * this.settings.scale), (int)(49.0D * this.settings.scale)));
				LinearLayout.LayoutParams bt_ok_params = new LinearLayout.LayoutParams((int)(130.0D * this.settings.scale), (int)(49.0D * this.settings.scale));
				bt_ok_params.setMargins((int)(6.0D * this.settings.scale), 0, (int)(6.0D * this.settings.scale), 0);
				bt_ok.setLayoutParams(bt_ok_params);
				bt_cancel.setLayoutParams(new LinearLayout.LayoutParams((int)(130.0D * this.settings.scale), (int)(49.0D * this.settings.scale)));
			}
			else {
				// Same structure as the portrait branch, with a shorter dialog (442 against 515)
				// and a shorter list (265 against 339).
				search_dialog.setLayoutParams(new FrameLayout.LayoutParams((int)(452.0D * this.settings.scale), (int)(442.0D * this.settings.scale)));
				search_dialog.setBackgroundResource(R.drawable.popup_bg_01_ls);
				LinearLayout.LayoutParams title_area_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0D * this.settings.scale));
				title_area_params.leftMargin = (int)(39.0D * this.settings.scale);
				title_area.setLayoutParams(title_area_params);
				LinearLayout.LayoutParams dialog_icon_params = new LinearLayout.LayoutParams((int)(50.0D * this.settings.scale), (int)(50.0D * this.settings.scale));
				dialog_icon_params.topMargin = (int)(33.0D * this.settings.scale);
				dialog_icon.setLayoutParams(dialog_icon_params);
				LinearLayout.LayoutParams title_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				title_params.setMargins((int)(10.0D * this.settings.scale), (int)(43.0D * this.settings.scale), 0, 0);
				title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(33.0D * this.settings.scale));
				title.setLayoutParams(title_params);
				title.setPadding(0, (int)(-7.0D * this.settings.scale), 0, 0);
				LinearLayout.LayoutParams progress_params = new LinearLayout.LayoutParams((int)(45.0D * this.settings.scale), (int)(45.0D * this.settings.scale));
				progress_params.setMargins((int)(30.0D * this.settings.scale), (int)(35.0D * this.settings.scale), 0, 0);
				this.searchProgressBar.setLayoutParams(progress_params);
				LinearLayout.LayoutParams title_line_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
				title_line_params.setMargins((int)(25.0D * this.settings.scale), 0, (int)(25.0D * this.settings.scale), 0);
				title_line.setLayoutParams(title_line_params);
				LinearLayout.LayoutParams list_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(265.0D * this.settings.scale));
				list_params.setMargins((int)(44.0D * this.settings.scale), 0, (int)(44.0D * this.settings.scale), 0);
				this.deviceList.setLayoutParams(list_params);
				LinearLayout.LayoutParams bottom_area_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				bottom_area_params.setMargins((int)(25.0D * this.settings.scale), (int)(8.0D * this.settings.scale), (int)(25.0D * this.settings.scale), 0);
				bottom_area.setLayoutParams(bottom_area_params);
				text_rescan.setLayoutParams(new LinearLayout.LayoutParams((int)(130.0D * this.settings.scale), (int)(49.0D * this.settings.scale)));
				text_rescan.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(25.0D * this.settings.scale));
				LinearLayout.LayoutParams text_ok_params = new LinearLayout.LayoutParams((int)(130.0D * this.settings.scale), (int)(49.0D * this.settings.scale));
				text_ok_params.setMargins((int)(6.0D * this.settings.scale), 0, (int)(6.0D * this.settings.scale), 0);
				text_ok.setLayoutParams(text_ok_params);
				text_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(25.0D * this.settings.scale));
				text_cancel.setLayoutParams(new LinearLayout.LayoutParams((int)(130.0D * this.settings.scale), (int)(49.0D * this.settings.scale)));
				text_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(25.0D * this.settings.scale));
				bt_rescan.setLayoutParams(new LinearLayout.LayoutParams((int)(130.0D * this.settings.scale), (int)(49.0D * this.settings.scale)));
				LinearLayout.LayoutParams bt_ok_params = new LinearLayout.LayoutParams((int)(130.0D * this.settings.scale), (int)(49.0D * this.settings.scale));
				bt_ok_params.setMargins((int)(6.0D * this.settings.scale), 0, (int)(6.0D * this.settings.scale), 0);
				bt_ok.setLayoutParams(bt_ok_params);
				bt_cancel.setLayoutParams(new LinearLayout.LayoutParams((int)(130.0D * this.settings.scale), (int)(49.0D * this.settings.scale)));
			}
		}
	}
	
	
	/**
	 * Opens the connect dialog unless it is already showing. It lists a default row followed by
	 * the known devices and checks the row that matches deviceAddress.
	 */
	final void showConnectDialog() {
		// Unlike showSearchDialog, this does not dismiss an open search dialog.
		if ((this.connectDialog == null) || (!this.connectDialog.isShowing())) {
			this.connectDialog = new AlertDialog.Builder(this).create();
			this.connectDialog.show();
			this.connectDialog.setContentView(R.layout.connect_dialog);
			// Same push as in showSearchDialog, with code 1 for the connect dialog; the pointer
			// must stay below 10.
			this.stackTop++;
			this.dialogStack[this.stackTop] = 1;
			LinearLayout connect_dialog = (LinearLayout)this.connectDialog.findViewById(R.id.connect_dialog);
			LinearLayout title_area = (LinearLayout)this.connectDialog.findViewById(R.id.title_area);
			ImageView dialog_icon = (ImageView)this.connectDialog.findViewById(R.id.dialog_icon);
			TextView title = (TextView)this.connectDialog.findViewById(R.id.title);
			title.setText(this.connectTitles[this.languageIndex]);
			title.setTextColor(Color.rgb(234, 109, 20));
			title.setTypeface(this.settings.typeface);
			this.searchProgressBar = ((ProgressBar)this.connectDialog.findViewById(R.id.scan_progress));
			// The connect dialog hides the spinner and frees its space in the
			// title row.
			this.searchProgressBar.setVisibility(View.GONE);
			LinearLayout title_line = (LinearLayout)this.connectDialog.findViewById(R.id.title_line);
			this.deviceList = ((ListView)this.connectDialog.findViewById(R.id.body_list));
			if (this.selectionPending) {
				this.cachedItems.clear();
				// Row 0 is always the language's default entry. connectSelectedIndex is reset so
				// that row stays checked when deviceAddress matches no address.
				this.cachedItems.add(this.defaultItems[this.languageIndex]);
				this.connectSelectedIndex = 0;
				for (int i = 0; i < this.deviceCount; i++) {
					// deviceNames and deviceAddresses are read by the same index, so both lists
					// must stay in the same order; if several addresses match, the last match
					// wins.
					this.cachedItems.add(deviceNames.get(i));
					// the first list row is the default entry, so devices start at 1
					if (this.deviceAddress.equals(deviceAddresses.get(i)))
						this.connectSelectedIndex = i + 1;
				}
			}
			else {
				this.selectionPending = true;
			}
			this.listAdapter = new DeviceSelectAdapter(this, this, R.layout.dialog_default_item, this.cachedItems);
			this.listAdapter.notifyDataSetChanged();
			this.deviceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			this.deviceList.setAdapter(this.listAdapter);
			// The check is set after setAdapter so it applies to this adapter's rows. When the
			// list was kept, the previous connectSelectedIndex is reused with it.
			this.deviceList.setItemChecked(this.connectSelectedIndex, true);
			this.deviceList.setOnItemClickListener(new ConnectItemClickListener(this));
			RelativeLayout bottom_area = (RelativeLayout)this.connectDialog.findViewById(R.id.bottom_area);
			TextView text_scan = (TextView)this.connectDialog.findViewById(R.id.text_scan);
			text_scan.setText(this.searchLabels[this.languageIndex]);
			text_scan.setTypeface(this.settings.typeface);
			// The OK label and button are kept in fields rather than locals, so they refer to the
			// most recently opened connect dialog.
			this.okLabel = (TextView)this.connectDialog.findViewById(R.id.text_ok);
			this.okLabel.setText(this.okLabels[this.languageIndex]);
			this.okLabel.setTypeface(this.settings.typeface);
			Button bt_scan = (Button)this.connectDialog.findViewById(R.id.bt_scan);
			bt_scan.setOnClickListener(new ConnectScanClickListener(this));
			this.okButton = (Button)this.connectDialog.findViewById(R.id.bt_ok);
			// While the static flag is set, OK opens disabled and its label is drawn at alpha 100
			// of 255, about 39% opacity; otherwise it is enabled at full opacity.
			if (activityResultPending) {
				this.okButton.setEnabled(false);
				this.okLabel.setTextColor(Color.argb(100, 40, 40, 40));
			}
			else {
				this.okButton.setEnabled(true);
				this.okLabel.setTextColor(Color.argb(255, 40, 40, 40));
			}
			this.okButton.setOnClickListener(new ConnectOkClickListener(this));
			this.connectDialog.setOnDismissListener(new ConnectDismissListener(this));
			// portrait layout; the other branch uses the landscape ("_ls") background
			if (this.layoutMode == 1) {
				connect_dialog.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0D * this.settings.scale), (int)(380.0D * this.settings.scale)));
				connect_dialog.setBackgroundResource(R.drawable.popup_bg_02);
				LinearLayout.LayoutParams title_area_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0D * this.settings.scale));
				title_area_params.leftMargin = (int)(39.0D * this.settings.scale);
				title_area.setLayoutParams(title_area_params);
				LinearLayout.LayoutParams dialog_icon_params = new LinearLayout.LayoutParams((int)(50.0D * this.settings.scale), (int)(50.0D * this.settings.scale));
				dialog_icon_params.topMargin = (int)(33.0D * this.settings.scale);
				dialog_icon.setLayoutParams(dialog_icon_params);
				LinearLayout.LayoutParams title_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				title_params.setMargins((int)(10.0D * this.settings.scale), (int)(43.0D * this.settings.scale), 0, 0);
				title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34.0D * this.settings.scale));
				title.setLayoutParams(title_params);
				title.setPadding(0, (int)(-7.0D * this.settings.scale), 0, 0);
				LinearLayout.LayoutParams progress_params = new LinearLayout.LayoutParams((int)(45.0D * this.settings.scale), (int)(45.0D * this.settings.scale));
				progress_params.setMargins((int)(110.0D * this.settings.scale), (int)(35.0D * this.settings.scale), 0, 0);
				this.searchProgressBar.setLayoutParams(progress_params);
				LinearLayout.LayoutParams title_line_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
				title_line_params.setMargins((int)(25.0D * this.settings.scale), 0, (int)(26.0D * this.settings.scale), 0);
				title_line.setLayoutParams(title_line_params);
				LinearLayout.LayoutParams list_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(202.0D * this.settings.scale));
				list_params.setMargins((int)(45.0D * this.settings.scale), 0, (int)(46.0D * this.settings.scale), 0);
				this.deviceList.setLayoutParams(list_params);
				LinearLayout.LayoutParams bottom_area_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(49.0D * this.settings.scale));
				bottom_area_params.setMargins((int)(25.0D * this.settings.scale), (int)(8.0D * this.settings.scale), (int)(26.0D * this.settings.scale), 0);
				bottom_area.setLayoutParams(bottom_area_params);
				LinearLayout.LayoutParams text_scan_params = new LinearLayout.LayoutParams((int)(198.0D * this.settings.scale), (int)(49.0D * this.settings.scale));
				// The scan and OK controls are centred within the
				// 49-unit bottom row.
				text_scan_params.gravity = Gravity.CENTER_VERTICAL;
				text_scan.setLayoutParams(text_scan_params);
				text_scan.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(25.0D * this.settings.scale));
				LinearLayout.LayoutParams ok_label_params = new LinearLayout.LayoutParams((int)(198.0D * this.settings.scale), (int)(49.0D * this.settings.scale));
				ok_label_params.gravity = Gravity.CENTER_VERTICAL;
				ok_label_params.leftMargin = (int)(6.0D * this.settings.scale);
				this.okLabel.setLayoutParams(ok_label_params);
				this.okLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(25.0D * this.settings.scale));
				LinearLayout.LayoutParams bt_scan_params = new LinearLayout.LayoutParams((int)(198.0D * this.settings.scale), (int)(49.0D * this.settings.scale));
				bt_scan_params.gravity = Gravity.CENTER_VERTICAL;
				bt_scan.setLayoutParams(bt_scan_params);
				LinearLayout.LayoutParams ok_button_params = new LinearLayout.LayoutParams((int)(198.0D * this.settings.scale), (int)(49.0D * this.settings.scale));
				ok_button_params.gravity = Gravity.CENTER_VERTICAL;
				ok_button_params.leftMargin = (int)(6.0D * this.settings.scale);
				this.okButton.setLayoutParams(ok_button_params);
			}
			else {
				connect_dialog.setLayoutParams(new FrameLayout.LayoutParams((int)(452.0D * this.settings.scale), (int)(381.0D * this.settings.scale)));
				connect_dialog.setBackgroundResource(R.drawable.popup_bg_02_ls);
				LinearLayout.LayoutParams title_area_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0D * this.settings.scale));
				title_area_params.leftMargin = (int)(39.0D * this.settings.scale);
				title_area.setLayoutParams(title_area_params);
				LinearLayout.LayoutParams dialog_icon_params = new LinearLayout.LayoutParams((int)(50.0D * this.settings.scale), (int)(50.0D * this.settings.scale));
				dialog_icon_params.topMargin = (int)(33.0D * this.settings.scale);
				dialog_icon.setLayoutParams(dialog_icon_params);
				LinearLayout.LayoutParams title_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				title_params.setMargins((int)(10.0D * this.settings.scale), (int)(43.0D * this.settings.scale), 0, 0);
				title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34.0D * this.settings.scale));
				title.setLayoutParams(title_params);
				title.setPadding(0, (int)(-7.0D * this.settings.scale), 0, 0);
				LinearLayout.LayoutParams progress_params = new LinearLayout.LayoutParams((int)(45.0D * this.settings.scale), (int)(45.0D * this.settings.scale));
				progress_params.setMargins((int)(110.0D * this.settings.scale), (int)(35.0D * this.settings.scale), 0, 0);
				this.searchProgressBar.setLayoutParams(progress_params);
				LinearLayout.LayoutParams title_line_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
				title_line_params.setMargins((int)(25.0D * this.settings.scale), 0, (int)(26.0D * this.settings.scale), 0);
				title_line.setLayoutParams(title_line_params);
				LinearLayout.LayoutParams list_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(203.0D * this.settings.scale));
				list_params.setMargins((int)(45.0D * this.settings.scale), 0, (int)(46.0D * this.settings.scale), 0);
				this.deviceList.setLayoutParams(list_params);
				LinearLayout.LayoutParams bottom_area_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(49.0D * this.settings.scale));
				bottom_area_params.setMargins((int)(25.0D * this.settings.scale), (int)(8.0D * this.settings.scale), (int)(26.0D * this.settings.scale), 0);
				bottom_area.setLayoutParams(bottom_area_params);
				LinearLayout.LayoutParams text_scan_params = new LinearLayout.LayoutParams((int)(198.0D * this.settings.scale), (int)(49.0D * this.settings.scale));
				text_scan_params.gravity = Gravity.CENTER_VERTICAL;
				text_scan.setLayoutParams(text_scan_params);
				text_scan.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(25.0D * this.settings.scale));
				LinearLayout.LayoutParams ok_label_params = new LinearLayout.LayoutParams((int)(198.0D * this.settings.scale), (int)(49.0D * this.settings.scale));
				ok_label_params.gravity = Gravity.CENTER_VERTICAL;
				ok_label_params.leftMargin = (int)(7.0D * this.settings.scale);
				this.okLabel.setLayoutParams(ok_label_params);
				this.okLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(25.0D * this.settings.scale));
				LinearLayout.LayoutParams bt_scan_params = new LinearLayout.LayoutParams((int)(198.0D * this.settings.scale), (int)(49.0D * this.settings.scale));
				bt_scan_params.gravity = Gravity.CENTER_VERTICAL;
				bt_scan.setLayoutParams(bt_scan_params);
				LinearLayout.LayoutParams ok_button_params = new LinearLayout.LayoutParams((int)(198.0D * this.settings.scale), (int)(49.0D * this.settings.scale));
				ok_button_params.gravity = Gravity.CENTER_VERTICAL;
				ok_button_params.leftMargin = (int)(7.0D * this.settings.scale);
				this.okButton.setLayoutParams(ok_button_params);
			}
		}
	}

    //--------------------------------------------------------------
	// Scan acquisition screen／スキャン取得画面 (dialog id 10)
    //--------------------------------------------------------------
	
    final void showScanDialog()
    {
        // A dialog that is still showing is left as it is, so repeated calls neither stack a
        // second window nor push id 10 twice.
        if(scanDialog == null || scanDialog.isShowing() == false) {
        	
        	// false keeps the current selection once; true resets it
        	if(selectionPending != true) {
        		selectionPending = true;
        	} else {
        		// -1 marks no scan item as chosen; the copy screen resets to 0 instead.
        		selectedPosition = -1;
        	}
        	
            scanDialog = new AlertDialog.Builder(this).create();
            // The content view is set only after show(), so the dialog's own layout setup during
            // show() does not replace it; every findViewById below depends on this order.
            scanDialog.show();
            scanDialog.setContentView(R.layout.dab_scan_dialog);
            // stackTop is incremented before the store, so slot 0 is never written here and the
            // first dialog lands in slot 1; with ten slots, nine pushes fill the array and a tenth
            // would index past its end.
            stackTop ++;
            dialogStack[stackTop] = 10;
            LinearLayout scanLayout = (LinearLayout)scanDialog.findViewById(R.id.dab_scan_dialog);//main background
            LinearLayout titleArea = (LinearLayout)scanDialog.findViewById(R.id.title_area);
            ImageView dialogIcon = (ImageView)scanDialog.findViewById(R.id.dialog_icon);//icon
            TextView titleView = (TextView)scanDialog.findViewById(R.id.title);//title
            // languageIndex selects the entry in each text array, so it must be a valid index into
            // scanTitles, scanItemOne, scanItemTwo and okLabels.
            titleView.setText(scanTitles[languageIndex]);
            titleView.setTextColor(Color.rgb(234, 109, 20));
            // settings must be non-null before this method runs; it is read here and in every size
            // calculation below with no check.
            titleView.setTypeface(settings.typeface);
            LinearLayout titleLine = (LinearLayout)scanDialog.findViewById(R.id.title_line);//orange line  
            
            ArrayList items = new ArrayList();
            items.add(scanItemOne[languageIndex]);
            items.add(scanItemTwo[languageIndex]);
            
            ListView modeList = (ListView)scanDialog.findViewById(R.id.mode_list);
            this.scanAdapter = new CheckItemAdapter(this, this, R.layout.dialog_default_item, items);
            modeList.setAdapter(this.scanAdapter);
            // Only one of the two rows can be checked.
            modeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            modeList.setItemChecked(selectedPosition, true);
            modeList.setOnItemClickListener(new ScanItemClickListener(this));
            RelativeLayout bottomArea = (RelativeLayout)scanDialog.findViewById(R.id.bottom_area);//orange bg
            TextView okText = (TextView)scanDialog.findViewById(R.id.bt_text);//text
            okText.setText(okLabels[languageIndex]);
            okText.setTypeface(settings.typeface);
            Button okButton = (Button)scanDialog.findViewById(R.id.bt_ok);
            okButton.setOnClickListener(new ScanOkClickListener(this));
            
            scanDialog.setOnDismissListener(new ScanDismissListener(this));
            if(layoutMode == 1) {
	            // Every size is a base pixel value times settings.scale, cast with (int), which
	            // truncates toward zero; with scale 1.5, 453 becomes 679 and 313 becomes 469.
	            scanLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0D * settings.scale), (int)(313.0D * settings.scale)));
	            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0D * settings.scale));
	            params.leftMargin = (int)(39.0D * settings.scale);
	            titleArea.setLayoutParams(params);
	            params = new android.widget.LinearLayout.LayoutParams((int)(50.0D * settings.scale), (int)(50.0D * settings.scale));
	            params.topMargin = (int)(33.0D * settings.scale);
	            dialogIcon.setLayoutParams(params);
	            android.widget.LinearLayout.LayoutParams titleParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	            titleParams.setMargins((int)(10.0D * settings.scale), (int)(43.0D * settings.scale), 0, 0);
	            // The already-scaled value is used as raw pixels and
	            // is not scaled again by display density.
	            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34.0D * settings.scale));
	            titleView.setLayoutParams(titleParams);
	            // The negative top padding lifts the title text; with scale 1.5, -7 becomes -10,
	            // not -11, because the cast truncates toward zero.
	            titleView.setPadding(0, (int)(-7.0D * settings.scale), 0, 0);
	            // The divider height stays at 1 pixel at every scale; only its side margins are
	            // scaled.
	            params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
	            params.setMargins((int)(25.0D * settings.scale), 0, (int)(26.0D * settings.scale), 0);
	            titleLine.setLayoutParams(params);
	            
	            params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(135.0D * settings.scale));
	            params.setMargins((int)(45.0D * settings.scale), 0, (int)(46.0D * settings.scale), 0);
	            modeList.setLayoutParams(params);
	            params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	            params.setMargins((int)(25.0D * settings.scale), (int)(8.0D * settings.scale), (int)(26.0D * settings.scale), 0);
	            bottomArea.setLayoutParams(params);
	            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	            // The text and the button
	            // are centred on each other in the bottom area.
	            relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
	            okText.setLayoutParams(relativeParams);
	            okText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0D * settings.scale));
	            relativeParams = new RelativeLayout.LayoutParams((int)(198.0D * settings.scale), (int)(49.0D * settings.scale));
	            relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
	            okButton.setLayoutParams(relativeParams);
            } else {
            	 scanLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0D * settings.scale), (int)(313.0D * settings.scale)));
 	            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0D * settings.scale));
 	            params.leftMargin = (int)(39.0D * settings.scale);
 	            titleArea.setLayoutParams(params);
 	            params = new android.widget.LinearLayout.LayoutParams((int)(50.0D * settings.scale), (int)(50.0D * settings.scale));
 	            params.topMargin = (int)(33.0D * settings.scale);
 	            dialogIcon.setLayoutParams(params);
 	            android.widget.LinearLayout.LayoutParams titleParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
 	            titleParams.setMargins((int)(10.0D * settings.scale), (int)(43.0D * settings.scale), 0, 0);
 	            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34.0D * settings.scale));
 	            titleView.setLayoutParams(titleParams);
 	            titleView.setPadding(0, (int)(-7.0D * settings.scale), 0, 0);
 	            params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
 	            params.setMargins((int)(25.0D * settings.scale), 0, (int)(26.0D * settings.scale), 0);
 	            titleLine.setLayoutParams(params);
 	            
 	            // This branch differs from the layoutMode 1 branch only in the list height, 136
 	            // instead of 135.
 	            params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(136.0D * settings.scale));
 	            params.setMargins((int)(45.0D * settings.scale), 0, (int)(46.0D * settings.scale), 0);
 	            modeList.setLayoutParams(params);
 	            params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
 	            params.setMargins((int)(25.0D * settings.scale), (int)(8.0D * settings.scale), (int)(26.0D * settings.scale), 0);
 	            bottomArea.setLayoutParams(params);
 	            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
 	            relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
 	            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
 	            okText.setLayoutParams(relativeParams);
 	            okText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0D * settings.scale));
 	            relativeParams = new RelativeLayout.LayoutParams((int)(198.0D * settings.scale), (int)(49.0D * settings.scale));
 	            relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
 	            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
 	            okButton.setLayoutParams(relativeParams);
            	
            }
            
            
        }
    }
    
    //--------------------------------------------------------------
	// Select copy destination screen／コピー先選択画面 (dialog id 11)
    //--------------------------------------------------------------
    
    final void showCopyDialog()
    {
        // The copy screen opens only when AppState.mediaState[2] is at least 2 and settings
        // exists, since the layout code reads settings.typeface and settings.scale. Otherwise no
        // dialog opens and nothing is pushed onto dialogStack.
        if(this.settings != null && AppState.mediaState[2] >= 2) {
            
        	// A dialog that is still showing is left as it is, so repeated calls never push id 11
        	// twice.
        	if(this.copyDialog == null || this.copyDialog.isShowing() == false) {
            
                this.copyDialog = (new AlertDialog.Builder(this)).create();
                this.copyDialog.show();
                this.copyDialog.setContentView(R.layout.copy_dialog);
                this.stackTop = this.stackTop + 1;
                this.dialogStack[this.stackTop] = 11;

                LinearLayout copyLayout = (LinearLayout)this.copyDialog.findViewById(R.id.copy_dialog);
                LinearLayout titleArea = (LinearLayout)this.copyDialog.findViewById(R.id.title_area);
                ImageView dialogIcon = (ImageView)this.copyDialog.findViewById(R.id.dialog_icon);
                TextView titleView = (TextView)this.copyDialog.findViewById(R.id.title);
                titleView.setText(copyTitles[languageIndex]);
                titleView.setTextColor(Color.rgb(234, 109, 20));
                titleView.setTypeface(settings.typeface);
                
                LinearLayout titleLine = (LinearLayout)this.copyDialog.findViewById(R.id.title_line);
                ArrayList items = new ArrayList();
                items.add(copyItemOne[languageIndex]);
                items.add(copyItemTwo[languageIndex]);
                items.add(copyItemThree[languageIndex]);
                ListView copyList = (ListView)this.copyDialog.findViewById(R.id.copy_list);
                this.copyAdapter = new CheckItemAdapter(this, this, R.layout.dialog_default_item, items);
                // The choice mode is set before setItemChecked below, because ListView ignores
                // setItemChecked while its choice mode is none. In single choice,
                // checking one row clears any other.
                copyList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                copyList.setAdapter(this.copyAdapter);
                // false keeps the current selection once; true resets it
                if(this.selectionPending != true) {
                    this.selectionPending = true;
                } else {
                    this.selectedPosition = 0;
                }

                // selectedPosition must be 0, 1 or 2 to match the three rows added above; after a
                // reset it is 0, the first row.
                copyList.setItemChecked(this.selectedPosition, true);
                copyList.setOnItemClickListener(new CopyItemClickListener(this));
                RelativeLayout bottomArea = (RelativeLayout)this.copyDialog.findViewById(R.id.bottom_area);
                TextView okText = (TextView)this.copyDialog.findViewById(R.id.text_ok);
                okText.setText(this.okLabels[this.languageIndex]);
                okText.setTypeface(settings.typeface);
                Button okButton = (Button)this.copyDialog.findViewById(R.id.bt_ok);
                okButton.setOnClickListener(new CopyOkClickListener(this));
                this.copyDialog.setOnDismissListener(new CopyDismissListener(this));
            
	            if(this.layoutMode == 1) {
	                // The two layout modes use different outer sizes and backgrounds: 453 by 380
	                // with popup_bg_02 here, and 452 by 442 with popup_bg_01_ls otherwise. The
	                // list heights, 202 and 270, fit within these.
	                copyLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0D * this.settings.scale), (int)(380.0D * this.settings.scale)));
	                copyLayout.setBackgroundResource(R.drawable.popup_bg_02);//background
	                android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0D * this.settings.scale));
	                params.leftMargin = (int)(39.0D * this.settings.scale);
	                titleArea.setLayoutParams(params);
	                params = new android.widget.LinearLayout.LayoutParams((int)(50.0D * this.settings.scale), (int)(50.0D * this.settings.scale));
	                params.topMargin = (int)(33.0D * this.settings.scale);
	                dialogIcon.setLayoutParams(params);
	                android.widget.LinearLayout.LayoutParams titleParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	                titleParams.setMargins((int)(10.0D * this.settings.scale), (int)(43.0D * this.settings.scale), 0, 0);
	                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34.0D * this.settings.scale));
	                titleView.setLayoutParams(titleParams);
	                titleView.setPadding(0, (int)(-7.0D * this.settings.scale), 0, 0);
	                params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
	                params.setMargins((int)(25.0D * this.settings.scale), 0, (int)(26.0D * this.settings.scale), 0);
	                titleLine.setLayoutParams(params);
	                params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(202.0D * this.settings.scale));
	                params.setMargins((int)(45.0D * this.settings.scale), 0, (int)(46.0D * this.settings.scale), 0);
	                copyList.setLayoutParams(params);
	                params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	                params.setMargins((int)(25.0D * this.settings.scale), (int)(8.0D * this.settings.scale), (int)(26.0D * this.settings.scale), 0);
	                bottomArea.setLayoutParams(params);
	                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	                relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	                relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
	                okText.setLayoutParams(relativeParams);
	                okText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0D * this.settings.scale));
	                relativeParams = new RelativeLayout.LayoutParams((int)(198.0D * this.settings.scale), (int)(49.0D * this.settings.scale));
	                relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	                relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
	                okButton.setLayoutParams(relativeParams);
	            } else {
	            	copyLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(452.0D * this.settings.scale), (int)(442.0D * this.settings.scale)));
	                copyLayout.setBackgroundResource(R.drawable.popup_bg_01_ls);
	                android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0D * this.settings.scale));
	                params.leftMargin = (int)(39.0D * this.settings.scale);
	                titleArea.setLayoutParams(params);
	                params = new android.widget.LinearLayout.LayoutParams((int)(50.0D * this.settings.scale), (int)(50.0D * this.settings.scale));
	                params.topMargin = (int)(33.0D * this.settings.scale);
	                dialogIcon.setLayoutParams(params);
	                android.widget.LinearLayout.LayoutParams titleParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	                titleParams.setMargins((int)(10.0D * this.settings.scale), (int)(43.0D * this.settings.scale), 0, 0);
	                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34.0D * this.settings.scale));
	                titleView.setLayoutParams(titleParams);
	                titleView.setPadding(0, (int)(-7.0D * this.settings.scale), 0, 0);
	                params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
	                params.setMargins((int)(25.0D * this.settings.scale), 0, (int)(26.0D * this.settings.scale), 0);
	                titleLine.setLayoutParams(params);
	                params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(270.0D * this.settings.scale));
	                params.setMargins((int)(45.0D * this.settings.scale), 0, (int)(46.0D * this.settings.scale), 0);
	                copyList.setLayoutParams(params);
	                params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	                params.setMargins((int)(25.0D * this.settings.scale), (int)(8.0D * this.settings.scale), (int)(26.0D * this.settings.scale), 0);
	                bottomArea.setLayoutParams(params);
	                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	                relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	                relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
	                okText.setLayoutParams(relativeParams);
	                okText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0D * this.settings.scale));
	                relativeParams = new RelativeLayout.LayoutParams((int)(198.0D * this.settings.scale), (int)(49.0D * this.settings.scale));
	                relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	                relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
	                okButton.setLayoutParams(relativeParams);
	            }
            }
        } else {
            // Message code 1 carries the text under the key "toast". It goes through the handler,
            // so the text is shown when the message is processed, not during this call.
            Message message = this.handler.obtainMessage(1);
            Bundle bundle = new Bundle();
            bundle.putString("toast", copyNotReadyMessages[languageIndex]);
            message.setData(bundle);
            this.handler.sendMessage(message);
        }
    }
	
	/**
	 * Offers the copy target media. The whole method does nothing while the select dialog is
	 * already showing, so repeated calls do not stack dialogs.
	 */
	final void showCopySelectDialog()
	{
		if(copySelectDialog==null || !copySelectDialog.isShowing())
		{
			String[] items = getResources().getStringArray(R.array.Media_Mode_List);
			
			sourceList.clear();
			// Only slots 1, 2 and 8 of AppState.mediaModeEnabled and Media_Mode_List are offered, and the
			// list keeps that order.
			if(AppState.mediaModeEnabled[1]==true)
				sourceList.add(items[1]);
			if(AppState.mediaModeEnabled[2]==true)
				sourceList.add(items[2]);
			if(AppState.mediaModeEnabled[8]==true)
				sourceList.add(items[8]);
			// With exactly one medium there is no select dialog: the copy command is sent at once
			// and the copying dialog shows.
			// With none, nothing is shown or sent.
			if(sourceList.size()==1)
			{
				// Byte 2 is set only for AppState.mediaMode 0 (16) or 1 (64). Any other mode leaves
				// the value from the previous command.
				switch(AppState.mediaMode)
				{
					case 0:
						copyRequest[2] = 16;
						break;
					case 1:
						copyRequest[2] = 64;
						break;
					default:
						break;
				}
				// Byte 3 is chosen by comparing the displayed label text. A label that matches
				// none of these leaves byte 3 at whatever the previous command wrote.
				if(sourceList.get(0).equals("USB1"))
					copyRequest[3] = 64;
				else if(sourceList.get(0).equals("USB2"))
					copyRequest[3] = 65;
				else if(sourceList.get(0).equals("SD"))
					copyRequest[3] = 48;
				// Byte 0 is always 1 here. The whole 4-byte buffer goes out with command 17.
				copyRequest[0] = 1;
				sendPacketWithData(0, 17, 4, copyRequest);
				showCopyingDialog();
			}
			else if(sourceList.size()>1)
			{
				copySelectDialog = new AlertDialog.Builder(this).create();		
				// The content view is set only after show(), because AlertDialog installs its own
				// layout when it is first shown and would replace a view set earlier.
				copySelectDialog.show();
				copySelectDialog.setContentView(R.layout.copy_dialog);
				
				LinearLayout copy_dialog = (LinearLayout)copySelectDialog.findViewById(R.id.copy_dialog);
				LinearLayout title_area = (LinearLayout)copySelectDialog.findViewById(R.id.title_area);
				ImageView dialog_icon = (ImageView)copySelectDialog.findViewById(R.id.dialog_icon);
				TextView title = (TextView)copySelectDialog.findViewById(R.id.title);
				title.setText(copySelectTitles[languageIndex]);
				title.setTextColor(Color.rgb(234, 109, 20));
				title.setTypeface(settings.typeface);
				LinearLayout title_line = (LinearLayout)copySelectDialog.findViewById(R.id.title_line);
				ListView copy_list = (ListView)copySelectDialog.findViewById(R.id.copy_list);
				// One flag per list entry, in list order. An entry is flagged when its media state
				// is 2 or higher: USB1 reads slot 2, USB2 slot 3, SD slot 1.
				enabledItems = new boolean[sourceList.size()];
				for(itemIndex=0; itemIndex<sourceList.size(); itemIndex++)
				{
					if(sourceList.get(itemIndex).equals("USB1"))
					{
						if(AppState.mediaState[2]>=2)
							enabledItems[itemIndex] = true;
						else
							enabledItems[itemIndex] = false;
					}
					else if(sourceList.get(itemIndex).equals("USB2"))
					{
						if(AppState.mediaState[3]>=2)
							enabledItems[itemIndex] = true;
						else
							enabledItems[itemIndex] = false;
					}
					else if(sourceList.get(itemIndex).equals("SD"))
					{
						if(AppState.mediaState[1]>=2)
							enabledItems[itemIndex] = true;
						else
							enabledItems[itemIndex] = false;
					}
				}
				// When only one of USB1 and USB2 is available, that entry is shown as plain "USB".
				// This runs after enabledItems is filled, because that loop matches the original
				// names. Removing and re-adding at the same index keeps positions aligned with
				// enabledItems.
				if(AppState.mediaModeEnabled[1]==false || AppState.mediaModeEnabled[2]==false)
				{
					for(itemIndex=0; itemIndex<sourceList.size(); itemIndex++)
					{
						if(sourceList.get(itemIndex).equals("USB1") || sourceList.get(itemIndex).equals("USB2"))
						{
							sourceList.remove(itemIndex);
							sourceList.add(itemIndex, "USB");
						}
					}
				}
				copyListAdapter = new DialogItemAdapter(this, this, R.layout.dialog_default_item, sourceList);
				copy_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				copy_list.setAdapter(copyListAdapter);
				selectedPosition = 0;
				// The first entry is preselected, matching the reset of selectedPosition.
				copy_list.setItemChecked(selectedPosition, true);
				copy_list.setOnItemClickListener(new CopySelectItemClickListener(this));
				RelativeLayout bottom_area = (RelativeLayout)copySelectDialog.findViewById(R.id.bottom_area);
				TextView text_ok = (TextView)copySelectDialog.findViewById(R.id.text_ok);
				text_ok.setText(okLabels[languageIndex]);
				text_ok.setTypeface(settings.typeface);
				Button bt_ok = (Button)copySelectDialog.findViewById(R.id.bt_ok);
				bt_ok.setOnClickListener(new CopySelectOkClickListener(this));
				
				FrameLayout.LayoutParams frameParams;
				LinearLayout.LayoutParams linearParams;
				RelativeLayout.LayoutParams relParams;
				
				// Every size is a design value times settings.scale, truncated to int. For
				// example, at scale 1.5 the width 453 becomes 679. Mode 1 differs from the other
				// branch only in dialog height, background and list height (202 against 270).
				if(layoutMode==1)
				{
					frameParams = new FrameLayout.LayoutParams((int)(453*settings.scale), (int)(380*settings.scale));
					copy_dialog.setLayoutParams(frameParams);
					copy_dialog.setBackgroundResource(R.drawable.popup_bg_02);
					
					linearParams = new LinearLayout.LayoutParams
			 				(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(92*settings.scale));
					linearParams.leftMargin = (int)(39*settings.scale);
					title_area.setLayoutParams(linearParams);
					
					linearParams = new LinearLayout.LayoutParams
					(
							(int)(50*settings.scale),
							(int)(50*settings.scale)
					);
					linearParams.topMargin = (int)(33*settings.scale);
					dialog_icon.setLayoutParams(linearParams);
					
					linearParams = new LinearLayout.LayoutParams
			 		(
			 				LinearLayout.LayoutParams.WRAP_CONTENT, 
			 				LinearLayout.LayoutParams.WRAP_CONTENT
			 		);
					linearParams.setMargins((int)(10*settings.scale),(int)(43*settings.scale),0,0);
					
					title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34*settings.scale));
					title.setLayoutParams(linearParams);
					// The negative top padding pulls the title text up by 7 scaled units against
					// its 43-unit top margin.
					title.setPadding(0, (int)(-7*settings.scale), 0, 0);
					
					// The divider height is a raw 1 pixel and is not scaled, so it stays one pixel
					// thick at any scale.
					linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
					linearParams.setMargins((int)(25*settings.scale), 0, (int)(26*settings.scale), 0);
					title_line.setLayoutParams(linearParams);
					
					linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(202*settings.scale));
					linearParams.setMargins((int)(45*settings.scale), 0, (int)(46*settings.scale), 0);
					copy_list.setLayoutParams(linearParams);
					
					linearParams = new LinearLayout.LayoutParams
			 		(
			 				LinearLayout.LayoutParams.MATCH_PARENT, 
			 				LinearLayout.LayoutParams.WRAP_CONTENT
			 		);
					linearParams.setMargins((int)(25*settings.scale), (int)(8*settings.scale), (int)(26*settings.scale), 0);
					bottom_area.setLayoutParams(linearParams);
					
					relParams = new RelativeLayout.LayoutParams
			 		(
			 				RelativeLayout.LayoutParams.WRAP_CONTENT, 
			 				RelativeLayout.LayoutParams.WRAP_CONTENT
			 		);
					relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					relParams.addRule(RelativeLayout.CENTER_VERTICAL);
					text_ok.setLayoutParams(relParams);
					text_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26*settings.scale));
					
					relParams = new RelativeLayout.LayoutParams
					(
							(int)(198*settings.scale),
							(int)(49*settings.scale)
					);
					relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					relParams.addRule(RelativeLayout.CENTER_VERTICAL);
					bt_ok.setLayoutParams(relParams);
				}
				else
				{
					frameParams = new FrameLayout.LayoutParams((int)(452*settings.scale), (int)(442*settings.scale));
					copy_dialog.setLayoutParams(frameParams);
					copy_dialog.setBackgroundResource(R.drawable.popup_bg_01_ls);
					
					linearParams = new LinearLayout.LayoutParams
			 				(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(92*settings.scale));
					linearParams.leftMargin = (int)(39*settings.scale);
					title_area.setLayoutParams(linearParams);
					
					linearParams = new LinearLayout.LayoutParams
					(
							(int)(50*settings.scale),
							(int)(50*settings.scale)
					);
					linearParams.topMargin = (int)(33*settings.scale);
					dialog_icon.setLayoutParams(linearParams);
					
					linearParams = new LinearLayout.LayoutParams
			 		(
			 				LinearLayout.LayoutParams.WRAP_CONTENT, 
			 				LinearLayout.LayoutParams.WRAP_CONTENT
			 		);
					linearParams.setMargins((int)(10*settings.scale),(int)(43*settings.scale),0,0);
					
					title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34*settings.scale));
					title.setLayoutParams(linearParams);
					title.setPadding(0, (int)(-7*settings.scale), 0, 0);
					
					linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
					linearParams.setMargins((int)(25*settings.scale), 0, (int)(26*settings.scale), 0);
					title_line.setLayoutParams(linearParams);
					
					linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(270*settings.scale));
					linearParams.setMargins((int)(45*settings.scale), 0, (int)(46*settings.scale), 0);
					copy_list.setLayoutParams(linearParams);
					
					linearParams = new LinearLayout.LayoutParams
			 		(
			 				LinearLayout.LayoutParams.MATCH_PARENT, 
			 				LinearLayout.LayoutParams.WRAP_CONTENT
			 		);
					linearParams.setMargins((int)(25*settings.scale), (int)(8*settings.scale), (int)(26*settings.scale), 0);
					bottom_area.setLayoutParams(linearParams);
					
					relParams = new RelativeLayout.LayoutParams
			 		(
			 				RelativeLayout.LayoutParams.WRAP_CONTENT, 
			 				RelativeLayout.LayoutParams.WRAP_CONTENT
			 		);
					relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					relParams.addRule(RelativeLayout.CENTER_VERTICAL);
					text_ok.setLayoutParams(relParams);
					text_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26*settings.scale));
					
					relParams = new RelativeLayout.LayoutParams
					(
							(int)(198*settings.scale),
							(int)(49*settings.scale)
					);
					relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					relParams.addRule(RelativeLayout.CENTER_VERTICAL);
					bt_ok.setLayoutParams(relParams);
				}
			}
		}
	}
	
	/**
	 * Builds the progress dialog and pushes 12 on dialogStack. It is skipped while the dialog is
	 * already showing, so no second push happens then.
	 */
	final void showCopyingDialog()
	{
		if(copyingDialog==null || !copyingDialog.isShowing())
		{
			copyingDialog = new AlertDialog.Builder(this).create();		
			copyingDialog.show();
			copyingDialog.setContentView(R.layout.copying_dialog);
			stackTop++;
			dialogStack[stackTop] = 12;
			LinearLayout copying_dialog = (LinearLayout)copyingDialog.findViewById(R.id.copying_dialog);
			LinearLayout title_area = (LinearLayout)copyingDialog.findViewById(R.id.title_area);
			ImageView dialog_icon = (ImageView)copyingDialog.findViewById(R.id.dialog_icon);
			TextView title = (TextView)copyingDialog.findViewById(R.id.title);
			title.setText(copyTitles[languageIndex]);
			title.setTextColor(Color.rgb(234, 109, 20));
			title.setTypeface(settings.typeface);
			LinearLayout title_line = (LinearLayout)copyingDialog.findViewById(R.id.title_line);
			LinearLayout body_area = (LinearLayout)copyingDialog.findViewById(R.id.body_area);
			TextView text_copying = (TextView)copyingDialog.findViewById(R.id.text_copying);
			text_copying.setText(copyingMessages[languageIndex]);
			text_copying.setTextColor(Color.rgb(243, 243, 243));
			text_copying.setTypeface(settings.typeface);
			
			// A pending selection starts the bar at 0. Otherwise the last count is kept for this
			// one rebuild, and the flag is set back so the next rebuild starts from 0 again.
			if(selectionPending==true)
				copyPercent = 0;
			else
				selectionPending = true;
			// progressBar and fileNumberText are kept in fields rather than locals, so other methods
			// can reach them while the dialog is open.
			progressBar = (ProgressBar)copyingDialog.findViewById(R.id.progressBar1);
			// The bar runs from 0 to 100. ProgressBar clamps any larger count to 100.
			progressBar.setMax(100);
			progressBar.setProgress(copyPercent);
			fileNumberText = (TextView)copyingDialog.findViewById(R.id.file_number);
			RelativeLayout bottom_area = (RelativeLayout)copyingDialog.findViewById(R.id.bottom_area);
			TextView text_cancel = (TextView)copyingDialog.findViewById(R.id.text_cancel);
			text_cancel.setText(cancelLabels[languageIndex]);
			text_cancel.setTypeface(settings.typeface);
			Button bt_cancel = (Button)copyingDialog.findViewById(R.id.bt_cancel);
			bt_cancel.setOnClickListener(new CopyingCancelClickListener(this));
			
			// The key and dismiss listeners receive this activity, so closing the dialog is routed
			// back here.
			copyingDialog.setOnKeyListener(new CopyingKeyListener(this));
			copyingDialog.setOnDismissListener(new CopyingDismissListener(this));
			
			FrameLayout.LayoutParams frameParams;
			LinearLayout.LayoutParams linearParams;
			RelativeLayout.LayoutParams relParams;
			
			// The progress dialog has one fixed size, 453 by 313 design units, whatever the
			// layoutMode.
			frameParams = new FrameLayout.LayoutParams((int)(453*settings.scale), (int)(313*settings.scale));
			copying_dialog.setLayoutParams(frameParams);
			
			linearParams = new LinearLayout.LayoutParams
	 				(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(92*settings.scale));
			linearParams.leftMargin = (int)(39*settings.scale);
			title_area.setLayoutParams(linearParams);
			
			linearParams = new LinearLayout.LayoutParams
			(
					(int)(50*settings.scale),
					(int)(50*settings.scale)
			);
			linearParams.topMargin = (int)(33*settings.scale);
			dialog_icon.setLayoutParams(linearParams);
			
			linearParams = new LinearLayout.LayoutParams
	 		(
	 				LinearLayout.LayoutParams.WRAP_CONTENT, 
	 				LinearLayout.LayoutParams.WRAP_CONTENT
	 		);
			linearParams.setMargins((int)(10*settings.scale),(int)(43*settings.scale),0,0);
			
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34*settings.scale));
			title.setLayoutParams(linearParams);
			title.setText(copyTitles[languageIndex]);
			title.setPadding(0, (int)(-7*settings.scale), 0, 0);
			
			linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
			linearParams.setMargins((int)(25*settings.scale), 0, (int)(26*settings.scale), 0);
			title_line.setLayoutParams(linearParams);
			
			// The body band is 136 units high and holds the message, progress bar and file number
			// in turn.
			linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(136*settings.scale));
			linearParams.setMargins((int)(25*settings.scale), 0, (int)(26*settings.scale), 0);
			body_area.setLayoutParams(linearParams);
			
			linearParams = new LinearLayout.LayoutParams
			(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
			);
			linearParams.topMargin = (int)(13*settings.scale);
			linearParams.gravity = Gravity.CENTER;
			text_copying.setLayoutParams(linearParams);
			text_copying.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26*settings.scale));
	
			linearParams = new LinearLayout.LayoutParams
			(
					(int)(364*settings.scale),
					(int)(13*settings.scale)
			);
			linearParams.topMargin = (int)(15*settings.scale);
			linearParams.gravity = Gravity.CENTER;
			progressBar.setLayoutParams(linearParams);
			
			linearParams = new LinearLayout.LayoutParams
			(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
			);
			linearParams.topMargin = (int)(18*settings.scale);
			linearParams.gravity = Gravity.CENTER;
			fileNumberText.setLayoutParams(linearParams);
			fileNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(18*settings.scale));
			
			linearParams = new LinearLayout.LayoutParams
	 		(
	 				LinearLayout.LayoutParams.MATCH_PARENT, 
	 				LinearLayout.LayoutParams.WRAP_CONTENT
	 		);
			linearParams.setMargins((int)(25*settings.scale), (int)(8*settings.scale), (int)(26*settings.scale), 0);
			bottom_area.setLayoutParams(linearParams);
			
			relParams = new RelativeLayout.LayoutParams
	 		(
	 				RelativeLayout.LayoutParams.WRAP_CONTENT, 
	 				RelativeLayout.LayoutParams.WRAP_CONTENT
	 		);
			relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			relParams.addRule(RelativeLayout.CENTER_VERTICAL);
			text_cancel.setLayoutParams(relParams);
			text_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26*settings.scale));
			
			relParams = new RelativeLayout.LayoutParams
			(
					(int)(198*settings.scale),
					(int)(49*settings.scale)
			);
			relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			relParams.addRule(RelativeLayout.CENTER_VERTICAL);
			bt_cancel.setLayoutParams(relParams);
		}
	}
	
	/**
	 * Builds the completion dialog and pushes 13 on dialogStack. It is skipped while the dialog is
	 * already showing.
	 */
	final void showCopyCompleteDialog()
	{
		if(copyCompleteDialog==null || !copyCompleteDialog.isShowing())
		{
			copyCompleteDialog = new AlertDialog.Builder(this).create();		
			copyCompleteDialog.show();
			copyCompleteDialog.setContentView(R.layout.copy_complete_dialog);
			stackTop++;
			dialogStack[stackTop] = 13;
			// The timer is started before the views are filled in, with 2000 ms for both of its
			// arguments.
			new CopyCompleteTimer(this,2000L,2000L).start();
			LinearLayout copy_complete_dialog = (LinearLayout)copyCompleteDialog.findViewById(R.id.copy_complete_dialog);
			LinearLayout title_area = (LinearLayout)copyCompleteDialog.findViewById(R.id.title_area);
			ImageView dialog_icon = (ImageView)copyCompleteDialog.findViewById(R.id.dialog_icon);
			TextView title = (TextView)copyCompleteDialog.findViewById(R.id.title);
			title.setText(copyTitles[languageIndex]);
			title.setTextColor(Color.rgb(234, 109, 20));
			title.setTypeface(settings.typeface);
			LinearLayout title_line = (LinearLayout)copyCompleteDialog.findViewById(R.id.title_line);
			LinearLayout body_area = (LinearLayout)copyCompleteDialog.findViewById(R.id.body_area);
			TextView body = (TextView)copyCompleteDialog.findViewById(R.id.body);
			body.setText(completeMessages[languageIndex]);
			body.setTypeface(settings.typeface);
			TextView text_close = (TextView)copyCompleteDialog.findViewById(R.id.text_close);
			text_close.setText(closeLabels[languageIndex]);
			text_close.setTypeface(settings.typeface);
			Button bt_close = (Button)copyCompleteDialog.findViewById(R.id.bt_close);
			bt_close.setOnClickListener(new CopyCompleteCloseListener(this));
			
			copyCompleteDialog.setOnDismissListener(new CopyCompleteDismissListener(this));
			
			FrameLayout.LayoutParams frameParams;
			LinearLayout.LayoutParams linearParams;
			RelativeLayout.LayoutParams relParams;
			
			// Same frame and title geometry as the progress dialog, so both dialogs line up when
			// one replaces the other.
			frameParams = new FrameLayout.LayoutParams((int)(453*settings.scale), (int)(313*settings.scale));
			copy_complete_dialog.setLayoutParams(frameParams);
			
			linearParams = new LinearLayout.LayoutParams
	 				(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(92*settings.scale));
			linearParams.leftMargin = (int)(39*settings.scale);
			title_area.setLayoutParams(linearParams);
			
			linearParams = new LinearLayout.LayoutParams
			(
					(int)(50*settings.scale),
					(int)(50*settings.scale)
			);
			linearParams.topMargin = (int)(33*settings.scale);
			dialog_icon.setLayoutParams(linearParams);
			
			linearParams = new LinearLayout.LayoutParams
	 		(
	 				LinearLayout.LayoutParams.WRAP_CONTENT, 
	 				LinearLayout.LayoutParams.WRAP_CONTENT
	 		);
			linearParams.setMargins((int)(10*settings.scale),(int)(43*settings.scale),0,0);
			
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34*settings.scale));
			title.setLayoutParams(linearParams);
			title.setText(copyTitles[languageIndex]);
			title.setPadding(0, (int)(-7*settings.scale), 0, 0);
			
			linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
			linearParams.setMargins((int)(25*settings.scale), 0, (int)(26*settings.scale), 0);
			title_line.setLayoutParams(linearParams);
			
			linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(136*settings.scale));
			linearParams.setMargins((int)(25*settings.scale), 0, (int)(26*settings.scale), 0);
			body_area.setLayoutParams(linearParams);
			
			linearParams = new LinearLayout.LayoutParams
			(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT
			);
			linearParams.gravity = Gravity.CENTER;
			body.setLayoutParams(linearParams);
			body.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28*settings.scale));
			
			relParams = new RelativeLayout.LayoutParams
	 		(
	 				RelativeLayout.LayoutParams.WRAP_CONTENT, 
	 				RelativeLayout.LayoutParams.WRAP_CONTENT
	 		);
			relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			relParams.addRule(RelativeLayout.CENTER_VERTICAL);
			text_close.setLayoutParams(relParams);
			text_close.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26*settings.scale));
			
			relParams = new RelativeLayout.LayoutParams
			(
					(int)(198*settings.scale),
					(int)(49*settings.scale)
			);
			relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			relParams.addRule(RelativeLayout.CENTER_VERTICAL);
			bt_close.setLayoutParams(relParams);
		}
	}

    /**
     * Builds and shows the copy-cancel dialog, pushing id 26. If that dialog is already visible,
     * the call does nothing, so nothing is pushed twice.
     */
    void showCopyCancelDialog() {
        // A dismissed or never-built dialog is rebuilt from scratch, so its listeners and sizes
        // are set again on the new instance.
        if (copyCancelDialog == null || !copyCancelDialog.isShowing()) {
            copyCancelDialog = new AlertDialog.Builder(this).create();
            // show() must come before setContentView, because AlertDialog installs its own content
            // when first shown. That would replace a layout set earlier, and the findViewById
            // calls below would return null.
            copyCancelDialog.show();
            copyCancelDialog.setContentView(R.layout.copy_cancel_dialog);
            // Pre-increment: the entry for this dialog lands one above the previous top.
            stackTop++;
            dialogStack[stackTop] = 26;
            // A new timer starts on every build, with both arguments 2000. Nothing here keeps a
            // reference to it.
            new AutoCloseTimer(this, 2000L, 2000L).start();

            LinearLayout dialogLayout = (LinearLayout) copyCancelDialog.findViewById(R.id.copy_cancel_dialog);
            LinearLayout titleArea = (LinearLayout) copyCancelDialog.findViewById(R.id.title_area);
            ImageView img = (ImageView) copyCancelDialog.findViewById(R.id.dialog_icon);
            TextView title = (TextView) copyCancelDialog.findViewById(R.id.title);
            // The text comes from the array entry at languageIndex. The same index is used for
            // body and button text, so all arrays must share one ordering.
            title.setText(copyCancelTitles[languageIndex]);
            title.setTextColor(Color.rgb(234, 109, 20));
            title.setTypeface(settings.typeface);
            LinearLayout titleLineLayout = (LinearLayout) copyCancelDialog.findViewById(R.id.title_line);

            LinearLayout bodyArea = (LinearLayout) copyCancelDialog.findViewById(R.id.body_area);
            TextView body = (TextView) copyCancelDialog.findViewById(R.id.body);
            body.setText(copyCancelBodies[languageIndex]);
            body.setTypeface(settings.typeface);

            TextView textClose = (TextView) copyCancelDialog.findViewById(R.id.text_close);
            textClose.setText(closeLabels[languageIndex]);
            textClose.setTypeface(settings.typeface);
            Button btClose = (Button) copyCancelDialog.findViewById(R.id.bt_close);
            // Close and dismiss listeners are attached to this instance only. A later rebuild
            // attaches fresh ones.
            btClose.setOnClickListener(new CopyCancelCloseListener(this));
            copyCancelDialog.setOnDismissListener(new CopyCancelDismissListener(this));

            // Sizes are design values scaled and truncated toward zero. At scale 1.5, 453 by 313
            // becomes 679 by 469 px, since 679.5 and 469.5 both truncate.
            dialogLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    (int) (453.0 * settings.scale), (int) (313.0 * settings.scale)));

            LinearLayout.LayoutParams titleAreaParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    (int) (92.0 * settings.scale));
            titleAreaParams.leftMargin = (int) (39.0 * settings.scale);
            titleArea.setLayoutParams(titleAreaParams);

            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                    (int) (50.0 * settings.scale), (int) (50.0 * settings.scale));
            imgParams.topMargin = (int) (33.0 * settings.scale);
            img.setLayoutParams(imgParams);

            LinearLayout.LayoutParams titleTextParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            titleTextParams.setMargins((int) (10.0 * settings.scale), (int) (43.0 * settings.scale), 0, 0);
            // COMPLEX_UNIT_PX means the size is raw pixels, so it must be scaled here. At scale
            // 1.5 the title is 51 px.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (34.0 * settings.scale));
            title.setLayoutParams(titleTextParams);
            title.setText(copyCancelTitles[languageIndex]);
            // The negative top padding pulls the text upward. Truncation toward zero gives -10 px
            // at scale 1.5, since -10.5 becomes -10.
            title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);

            LinearLayout.LayoutParams titleLineParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            titleLineParams.setMargins((int) (25.0 * settings.scale), 0, (int) (26.0 * settings.scale), 0);
            titleLineLayout.setLayoutParams(titleLineParams);

            LinearLayout.LayoutParams bodyAreaParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (136.0 * settings.scale));
            bodyAreaParams.setMargins((int) (25.0 * settings.scale), 0, (int) (26.0 * settings.scale), 0);
            bodyArea.setLayoutParams(bodyAreaParams);

            LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            bodyParams.gravity = Gravity.CENTER;
            body.setLayoutParams(bodyParams);
            body.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (28.0 * settings.scale));

            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Both the label and the button are centred in both directions of their RelativeLayout
            // parent, so the label sits over the button's centre. These params only take effect
            // under a RelativeLayout.
            closeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
            textClose.setLayoutParams(closeParams);
            textClose.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (26.0 * settings.scale));

            RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(
                    (int) (198.0 * settings.scale), (int) (49.0 * settings.scale));
            closeButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            closeButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
            btClose.setLayoutParams(closeButtonParams);
        }
    }

    /**
     * Builds and shows the power-off dialog, pushing id 16. Title and both body lines pick between
     * two text sets, and the geometry depends on layoutMode.
     */
    final void showPowerOffDialog() {
        if (powerOffDialog == null || !powerOffDialog.isShowing()) {
            powerOffDialog = new AlertDialog.Builder(this).create();
            powerOffDialog.show();
            powerOffDialog.setContentView(R.layout.power_off_dialog);
            stackTop++;
            dialogStack[stackTop] = 16;

            LinearLayout dialogLayout = (LinearLayout) powerOffDialog
                    .findViewById(R.id.power_off_dialog);
            LinearLayout titleArea = (LinearLayout) powerOffDialog
                    .findViewById(R.id.title_area);
            ImageView img = (ImageView) powerOffDialog.findViewById(R.id.dialog_icon);
            TextView title = (TextView) powerOffDialog.findViewById(R.id.title);
            // Only powerState 1 selects the On texts. Any other value selects the Off set. The
            // static is read once per build, so changing it does not update a dialog that is
            // already showing.
            if (AppState.powerState == 1) {
                title.setText(powerOffTitleOn[languageIndex]);
            } else {
                title.setText(powerOffTitleOff[languageIndex]);
            }
            title.setTextColor(Color.rgb(234, 109, 20));
            title.setTypeface(settings.typeface);
            LinearLayout titleLineLayout = (LinearLayout) powerOffDialog
                    .findViewById(R.id.title_line);

            LinearLayout bodyAreaLayout = (LinearLayout) powerOffDialog
                    .findViewById(R.id.body_area);
            TextView body1 = (TextView) powerOffDialog.findViewById(R.id.body1);
            if (AppState.powerState == 1) {
                body1.setText(powerOffBody1On[languageIndex]);
            } else {
                body1.setText(powerOffBody1Off[languageIndex]);
            }
            body1.setTypeface(settings.typeface);
            TextView body2 = (TextView) powerOffDialog.findViewById(R.id.body2);
            if (AppState.powerState == 1) {
                body2.setText(powerOffBody2On[languageIndex]);
            } else {
                body2.setText(powerOffBody2Off[languageIndex]);
            }
            body2.setTypeface(settings.typeface);

            RelativeLayout bottomAreaLayout = (RelativeLayout) powerOffDialog
                    .findViewById(R.id.bottom_area);
            TextView textOk = (TextView) powerOffDialog.findViewById(R.id.text_ok);
            textOk.setText(powerOffOkTexts[languageIndex]);
            textOk.setTypeface(settings.typeface);
            TextView textCancel = (TextView) powerOffDialog
                    .findViewById(R.id.text_cancel);
            textCancel.setText(powerOffCancelTexts[languageIndex]);
            textCancel.setTypeface(settings.typeface);
            Button btOk = (Button) powerOffDialog.findViewById(R.id.bt_ok);
            // OK and Cancel each get their own listener. The dismiss listener also runs when the
            // dialog closes any other way.
            btOk.setOnClickListener(new PowerOffOkListener(this));
            Button btCancel = (Button) powerOffDialog.findViewById(R.id.bt_cancel);
            btCancel.setOnClickListener(new PowerOffCancelListener(this));
            powerOffDialog.setOnDismissListener(new PowerOffDismissListener(this));

            LinearLayout.LayoutParams titleAreaParams;
            LinearLayout.LayoutParams imgParams;
            LinearLayout.LayoutParams titleTextParams;
            LinearLayout.LayoutParams titleLineParams;
            LinearLayout.LayoutParams bodyAreaParams;
            LinearLayout.LayoutParams body1Params;
            LinearLayout.LayoutParams body2Params;
            LinearLayout.LayoutParams bottomAreaParams;
            LinearLayout.LayoutParams textOkParams;
            LinearLayout.LayoutParams btOkParams;
            LinearLayout.LayoutParams textCancelParams;
            LinearLayout.LayoutParams btCancelParams;

            // The branches differ only in a few numbers: 453 by 380 against 452 by 381, the body
            // margins, the OK/Cancel gap and the background drawable. Text sizes and title
            // geometry are the same in both.
            if (layoutMode == 1) {
                dialogLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        (int) (453.0 * settings.scale), (int) (380.0 * settings.scale)));
                // The background is chosen per branch, so a new layoutMode value needs its own
                // drawable here.
                dialogLayout.setBackgroundResource(R.drawable.popup_bg_02);

                titleAreaParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        (int) (92.0 * settings.scale));
                titleAreaParams.leftMargin = (int) (39.0 * settings.scale);
                titleArea.setLayoutParams(titleAreaParams);

                imgParams = new LinearLayout.LayoutParams(
                        (int) (50.0 * settings.scale), (int) (50.0 * settings.scale));
                imgParams.topMargin = (int) (33.0 * settings.scale);
                img.setLayoutParams(imgParams);

                titleTextParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                titleTextParams.setMargins((int) (10.0 * settings.scale),
                        (int) (43.0 * settings.scale), 0, 0);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (34.0 * settings.scale));
                title.setLayoutParams(titleTextParams);
                title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);

                titleLineParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                titleLineParams.setMargins((int) (25.0 * settings.scale), 0,
                        (int) (26.0 * settings.scale), 0);
                titleLineLayout.setLayoutParams(titleLineParams);

                bodyAreaParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (202.0 * settings.scale));
                bodyAreaParams.setMargins((int) (45.0 * settings.scale), 0,
                        (int) (46.0 * settings.scale), 0);
                bodyAreaLayout.setLayoutParams(bodyAreaParams);

                body1Params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                body1Params.topMargin = (int) (63.0 * settings.scale);
                body1Params.gravity = Gravity.CENTER;
                body1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (28.0 * settings.scale));
                body1.setLayoutParams(body1Params);
                body1.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);

                body2Params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                body2Params.topMargin = (int) (20.0 * settings.scale);
                body2Params.gravity = Gravity.CENTER;
                body2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (28.0 * settings.scale));
                body2.setLayoutParams(body2Params);
                body2.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);

                bottomAreaParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (49.0 * settings.scale));
                // Side margins 25 and 26 leave 453 - 25 - 26 = 402 units for the button row.
                bottomAreaParams.setMargins((int) (25.0 * settings.scale),
                        (int) (8.0 * settings.scale), (int) (26.0 * settings.scale), 0);
                bottomAreaLayout.setLayoutParams(bottomAreaParams);

                textOkParams = new LinearLayout.LayoutParams(
                        (int) (198.0 * settings.scale),
                        (int) (49.0 * settings.scale));
                textOkParams.gravity = Gravity.CENTER_VERTICAL;
                textOk.setLayoutParams(textOkParams);
                textOk.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (26.0 * settings.scale));

                btOkParams = new LinearLayout.LayoutParams(
                        (int) (198.0 * settings.scale),
                        (int) (49.0 * settings.scale));
                btOkParams.gravity = Gravity.CENTER_VERTICAL;
                btOk.setLayoutParams(btOkParams);

                textCancelParams = new LinearLayout.LayoutParams(
                        (int) (198.0 * settings.scale),
                        (int) (49.0 * settings.scale));
                textCancelParams.gravity = Gravity.CENTER_VERTICAL;
                // Two 198-wide buttons plus this 6 gap also total 402, the same as the row width
                // above. Because each term is truncated separately, the scaled sum can differ from
                // the scaled row width by a pixel.
                textCancelParams.leftMargin = (int) (6.0 * settings.scale);
                textCancel.setLayoutParams(textCancelParams);
                textCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (26.0 * settings.scale));

                btCancelParams = new LinearLayout.LayoutParams(
                        (int) (198.0 * settings.scale),
                        (int) (49.0 * settings.scale));
                btCancelParams.gravity = Gravity.CENTER_VERTICAL;
                btCancelParams.leftMargin = (int) (6.0 * settings.scale);
                btCancel.setLayoutParams(btCancelParams);
            } else {
                // In this branch the body margins narrow to 25 and 24 from 45 and 46. The bottom
                // row keeps a 25 left margin, with 24 on the right.
                dialogLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        (int) (452.0 * settings.scale), (int) (381.0 * settings.scale)));
                dialogLayout.setBackgroundResource(R.drawable.popup_bg_02_ls);

                titleAreaParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        (int) (92.0 * settings.scale));
                titleAreaParams.leftMargin = (int) (39.0 * settings.scale);
                titleArea.setLayoutParams(titleAreaParams);

                imgParams = new LinearLayout.LayoutParams(
                        (int) (50.0 * settings.scale), (int) (50.0 * settings.scale));
                imgParams.topMargin = (int) (33.0 * settings.scale);
                img.setLayoutParams(imgParams);

                titleTextParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                titleTextParams.setMargins((int) (10.0 * settings.scale),
                        (int) (43.0 * settings.scale), 0, 0);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (34.0 * settings.scale));
                title.setLayoutParams(titleTextParams);
                title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);

                titleLineParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                titleLineParams.setMargins((int) (25.0 * settings.scale), 0,
                        (int) (26.0 * settings.scale), 0);
                titleLineLayout.setLayoutParams(titleLineParams);

                bodyAreaParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (203.0 * settings.scale));
                bodyAreaParams.setMargins((int) (25.0 * settings.scale), 0,
                        (int) (24.0 * settings.scale), 0);
                bodyAreaLayout.setLayoutParams(bodyAreaParams);

                body1Params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                body1Params.topMargin = (int) (63.0 * settings.scale);
                body1Params.gravity = Gravity.CENTER;
                body1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (28.0 * settings.scale));
                body1.setLayoutParams(body1Params);
                body1.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);

                body2Params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                body2Params.topMargin = (int) (20.0 * settings.scale);
                body2Params.gravity = Gravity.CENTER;
                body2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (28.0 * settings.scale));
                body2.setLayoutParams(body2Params);
                body2.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);

                bottomAreaParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (49.0 * settings.scale));
                // Here the row spans 452 - 25 - 24 = 403 units.
                bottomAreaParams.setMargins((int) (25.0 * settings.scale),
                        (int) (8.0 * settings.scale), (int) (24.0 * settings.scale), 0);
                bottomAreaLayout.setLayoutParams(bottomAreaParams);

                textOkParams = new LinearLayout.LayoutParams(
                        (int) (198.0 * settings.scale),
                        (int) (49.0 * settings.scale));
                textOkParams.gravity = Gravity.CENTER_VERTICAL;
                textOk.setLayoutParams(textOkParams);
                textOk.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (26.0 * settings.scale));

                btOkParams = new LinearLayout.LayoutParams(
                        (int) (198.0 * settings.scale),
                        (int) (49.0 * settings.scale));
                btOkParams.gravity = Gravity.CENTER_VERTICAL;
                btOk.setLayoutParams(btOkParams);

                textCancelParams = new LinearLayout.LayoutParams(
                        (int) (198.0 * settings.scale),
                        (int) (49.0 * settings.scale));
                textCancelParams.gravity = Gravity.CENTER_VERTICAL;
                // Gap 7 makes 198 + 7 + 198 = 403, again equal to the row width. Changing a button
                // width or the dialog width means rebalancing these together.
                textCancelParams.leftMargin = (int) (7.0 * settings.scale);
                textCancel.setLayoutParams(textCancelParams);
                textCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (26.0 * settings.scale));

                btCancelParams = new LinearLayout.LayoutParams(
                        (int) (198.0 * settings.scale),
                        (int) (49.0 * settings.scale));
                btCancelParams.gravity = Gravity.CENTER_VERTICAL;
                btCancelParams.leftMargin = (int) (7.0 * settings.scale);
                btCancel.setLayoutParams(btCancelParams);
            }
        }
    }

    /**
     * Builds and shows the connecting dialog, pushing id 2. It has no buttons, so the key and
     * dismiss listeners are the only handlers attached.
     */
    final void showConnectingDialog() {
        if (connectingDialog == null || !connectingDialog.isShowing()) {
            connectingDialog = new AlertDialog.Builder(this).create();
            connectingDialog.show();
            connectingDialog.setContentView(R.layout.connecting_dialog);
            stackTop++;
            // Pushed after setContentView and before any view lookup, the same order as the other
            // two dialogs.
            dialogStack[stackTop] = 2;

            LinearLayout dialogLayout = (LinearLayout) connectingDialog
                    .findViewById(R.id.connecting_dialog);
            LinearLayout titleArea = (LinearLayout) connectingDialog
                    .findViewById(R.id.title_area);
            ImageView img = (ImageView) connectingDialog.findViewById(R.id.dialog_icon);
            TextView title = (TextView) connectingDialog.findViewById(R.id.title);
            title.setText(connectingTitles[languageIndex]);
            title.setTextColor(Color.rgb(234, 109, 20));
            title.setTypeface(settings.typeface);
            LinearLayout titleLineLayout = (LinearLayout) connectingDialog
                    .findViewById(R.id.title_line);

            LinearLayout bodyAreaLayout = (LinearLayout) connectingDialog
                    .findViewById(R.id.body_area);
            TextView body = (TextView) connectingDialog.findViewById(R.id.body1);
            body.setText(connectingBodies[languageIndex]);
            body.setTypeface(settings.typeface);
            ProgressBar bar = (ProgressBar) connectingDialog
                    .findViewById(R.id.progressBar1);
            // Attached to this instance only. A rebuilt dialog gets a new listener.
            connectingDialog.setOnKeyListener(new ConnectingKeyListener(this));
            connectingDialog.setOnDismissListener(new ConnectingDismissListener(this));

            LinearLayout.LayoutParams titleAreaParams;
            LinearLayout.LayoutParams imgParams;
            LinearLayout.LayoutParams titleTextParams;
            LinearLayout.LayoutParams titleLineParams;
            LinearLayout.LayoutParams bodyAreaParams;
            LinearLayout.LayoutParams bodyParams;
            LinearLayout.LayoutParams progressParams;

            // The two branches differ only in dialog width, 453 against 452. Everything else,
            // including the 302 height, is identical.
            if (layoutMode == 1) {
                dialogLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        (int) (453.0 * settings.scale), (int) (302.0 * settings.scale)));

                titleAreaParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        (int) (92.0 * settings.scale));
                titleAreaParams.leftMargin = (int) (39.0 * settings.scale);
                titleArea.setLayoutParams(titleAreaParams);

                imgParams = new LinearLayout.LayoutParams(
                        (int) (50.0 * settings.scale), (int) (50.0 * settings.scale));
                imgParams.topMargin = (int) (33.0 * settings.scale);
                img.setLayoutParams(imgParams);

                titleTextParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                titleTextParams.setMargins((int) (10.0 * settings.scale),
                        (int) (43.0 * settings.scale), 0, 0);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (34.0 * settings.scale));
                title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);
                title.setLayoutParams(titleTextParams);

                titleLineParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                titleLineParams.setMargins((int) (25.0 * settings.scale), 0,
                        (int) (26.0 * settings.scale), 0);
                titleLineLayout.setLayoutParams(titleLineParams);

                bodyAreaParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (203.0 * settings.scale));
                bodyAreaParams.setMargins((int) (45.0 * settings.scale), 0,
                        (int) (46.0 * settings.scale), 0);
                bodyAreaLayout.setLayoutParams(bodyAreaParams);

                // The body wraps its text, so gravity CENTER positions the text block inside the
                // body area rather than aligning lines within it.
                bodyParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                bodyParams.topMargin = (int) (40.0 * settings.scale);
                bodyParams.gravity = Gravity.CENTER;
                body.setLayoutParams(bodyParams);
                body.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);
                body.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (28.0 * settings.scale));

                // The spinner is a fixed square, 70 by 70 units. At scale 1.5 that is 105 by 105
                // px, placed 60 px below the body.
                progressParams = new LinearLayout.LayoutParams(
                        (int) (70.0 * settings.scale), (int) (70.0 * settings.scale));
                progressParams.topMargin = (int) (40.0 * settings.scale);
                progressParams.gravity = Gravity.CENTER;
                bar.setLayoutParams(progressParams);
            } else {
                dialogLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        (int) (452.0 * settings.scale), (int) (302.0 * settings.scale)));

                titleAreaParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        (int) (92.0 * settings.scale));
                titleAreaParams.leftMargin = (int) (39.0 * settings.scale);
                titleArea.setLayoutParams(titleAreaParams);

                imgParams = new LinearLayout.LayoutParams(
                        (int) (50.0 * settings.scale), (int) (50.0 * settings.scale));
                imgParams.topMargin = (int) (33.0 * settings.scale);
                img.setLayoutParams(imgParams);

                titleTextParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                titleTextParams.setMargins((int) (10.0 * settings.scale),
                        (int) (43.0 * settings.scale), 0, 0);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (34.0 * settings.scale));
                title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);
                title.setLayoutParams(titleTextParams);

                titleLineParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                titleLineParams.setMargins((int) (25.0 * settings.scale), 0,
                        (int) (26.0 * settings.scale), 0);
                titleLineLayout.setLayoutParams(titleLineParams);

                bodyAreaParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (203.0 * settings.scale));
                bodyAreaParams.setMargins((int) (45.0 * settings.scale), 0,
                        (int) (46.0 * settings.scale), 0);
                bodyAreaLayout.setLayoutParams(bodyAreaParams);

                bodyParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                bodyParams.topMargin = (int) (40.0 * settings.scale);
                bodyParams.gravity = Gravity.CENTER;
                body.setLayoutParams(bodyParams);
                body.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);
                body.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (28.0 * settings.scale));

                progressParams = new LinearLayout.LayoutParams(
                        (int) (70.0 * settings.scale), (int) (70.0 * settings.scale));
                progressParams.topMargin = (int) (40.0 * settings.scale);
                progressParams.gravity = Gravity.CENTER;
                bar.setLayoutParams(progressParams);
            }
        }
    }

    public  int getTimeConfig()
	{
    	int timeConfigValue = 0;
		int hourFormat=0;
		try{
			hourFormat = Settings.System.getInt(getContentResolver(), Settings.System.TIME_12_24);
			if(hourFormat==12){timeConfigValue=1;}
			else if(hourFormat==24){timeConfigValue=2;}
			else
			{				
				if(debugLog)
    				Log.w(logTag, "Get Time Display mode Success, But neither 12 nor 24"); 				
			}
		}catch(Settings.SettingNotFoundException e)
		{
    		if(debugLog) 			
    			Log.w(logTag, "Get Time Display mode Failed");			
			e.printStackTrace();
		}
    	
    	return timeConfigValue;
    }

	public void sendEqType(int eqType)
	{
		sendByteCommand(0x00, 0x0B, eqType);		
	}

	/**
	 * Packs the header and the six octets of deviceAddress into a fixed 9-byte packet. Nothing is
	 * sent while AppState.canSendAddress is false.
	 */
	public void sendDeviceAddress(int headerByte1, int headerByte2, int option)
	{
		int i=0, j=0;
		byte[] device_addr_array = new byte[9];
		if(AppState.canSendAddress)
		{
			device_addr_array[0] = (byte)headerByte1;
			device_addr_array[1] = (byte)headerByte2;
	
			// each address octet is two hex digits followed by a separator
			for(i = 0, j = 0; i < 6; ++i ,j += 3)
			{
				// Characters '0'..'9' (48..57) give their digit value. Any other character is
				// treated as an uppercase hex letter (char - 65 + 10), so lowercase letters
				// produce wrong bytes. Example: "A5" gives (10 << 4) + 5 = 0xA5.
				if ( 47 < deviceAddress.charAt(j) && deviceAddress.charAt(j) < 58 ) {
					device_addr_array[i + 2] = (byte) ((deviceAddress.charAt(j) - 48) << 4);
				}
				else{
					device_addr_array[i + 2] = (byte) (((deviceAddress.charAt(j) - 65) + 10) << 4);
				}
				
				if ( 47 < deviceAddress.charAt(j+1) && deviceAddress.charAt(j+1) < 58 ) {
					device_addr_array[i + 2] += (byte) (deviceAddress.charAt(j+1) - 48);
				}
				else{
					device_addr_array[i + 2] += (byte) ((deviceAddress.charAt(j+1) - 65) + 10);
				}
			}
	
			// The option byte is written only when headerByte1 is 0; otherwise byte 8 stays 0.
			if(headerByte1 == 0)
				device_addr_array[8] = (byte)option;
	
			sendPacketWithData(0x00, 0x0D, 9, device_addr_array);  
		}
	}
	
	/**
	 * Pops the dialog-id stack. The top entry lives at dialogStack[stackTop]
	 * and slot 0 is never used, so stackTop 0 means empty. The popped slot is cleared before
	 * the index drops.
	 */
	public void onDialogDismissed()
	{
		if(debugLog) 		
			Log.i(logTag, "Dismiss_Dialog(): "+dialogStack[this.stackTop]);		
		// Looks at the entry beneath the one being removed. If that is the exit dialog (20) and it
		// is showing, it is dismissed and an ExitDialogReshowTimer is started.
		if(stackTop > 1)
		{
			switch(dialogStack[this.stackTop - 1]) {			
			case 20 : if(this.exitDialog != null) {
					if(this.exitDialog.isShowing()) {
						this.exitDialog.dismiss();
						new ExitDialogReshowTimer(this, 10, 10).start();
					}
				}
				break;
			default: break;
			}
		}
		if(stackTop > 0)		
		dialogStack[this.stackTop--] = 0;
	}
	
	/**
	 * Only screen modes 99 and 95 reposition the list. Sizes are in a reference layout, scaled by
	 * settings.scale and shifted by settings's offsets. Example: at scale 0.5 the portrait list is 218
	 * x 220.
	 */
	void updateListLayout()
	{
        //Select List Layout
        if(AppState.screenMode == 99 || AppState.screenMode == 95)
        {
        	// layoutMode 1 is portrait, both from onCreate (height >= width) and from
        	// Configuration.orientation in onConfigurationChanged.
        	if(layoutMode == 1)
			{
        		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(437.0 * settings.scale), (int)(440.0 * settings.scale));
        		params.setMargins((int)(23.0 * settings.scale) + settings.offsetX, (int)(180.0 * settings.scale) + settings.offsetY, 0, 0);
        		listView.setLayoutParams(params);
			}
        	else
        	{
        		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(750.0 * settings.scale), (int)(280.0 * settings.scale));
        		params.setMargins((int)(25.0 * settings.scale) + settings.offsetX, (int)(120.0 * settings.scale) + settings.offsetY, 0, 0);
        		listView.setLayoutParams(params);
        	}        	
        }
	}

	@Override
	public void finish()
	{
		ExitTask exitTask = new ExitTask(this) ;						
		Timer exitTimer = new Timer();
		exitTimer.schedule(exitTask,4000);
		
		// Receivers are unregistered before System.exit, because nothing after exit runs.
		if(bluetoothReceiver != null)
		{
			unregisterReceiver(bluetoothReceiver);
			bluetoothReceiver = null;
		}
		if(mediaReceiver != null)
		{
			unregisterReceiver(mediaReceiver);		
			mediaReceiver = null;
		}
		if(settings != null)
		{			
			// Stop Audio
			if ( AppState.mediaPlayer != null )
			{
				AppState.mediaPlayer.stop() ;
				AppState.mediaPlayer.release() ;
			}

		}
		// The address packet with header 0x00 0x02 and option 1 is sent before btControlService is
		// released.
		sendDeviceAddress(0x00, 0x02, 0x01);
		if (btControlService != null)
		{
			btControlService.release();
			btControlService = null;
			if(debugLog) Log.i(btPrefix, "BTControlService Released");
		}
		if ( exitTimer != null)
		{
			exitTimer.cancel();
		}
		if ( notificationManager != null )
		{
			notificationManager.cancel(0);
		}
		 
		if(debugLog) Log.i(logTag, "intent is Called");
		// Both preferences must be written before System.exit(0), which ends the process.
		// super.finish() after it is not reached. Writing 1 here tells the next start that this
		// run ended through finish().
		preferenceStore.saveSettingIntoPreferenceStore(this, "Bluetooth Connection Type", AppState.connectionType);
		preferenceStore.saveSettingIntoPreferenceStore(this, "process_terminated_state", 1);
		
		System.exit(0);
		super.finish();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch ( requestCode )
		{
		// Result of a request launched with code 997. Only RESULT_OK posts message 2, but the
		// pending flag is cleared either way.
		case 997 :
			if (resultCode == Activity.RESULT_OK )
			{
				handler.sendMessage(handler.obtainMessage(2));
			}
			activityResultPending = false;
			break;
		// Intro Activity 호출 : 블루투스 초기화
		case 998 :    
			// Assumes Intro always returns an intent with the EXTRAS_RESULT extra; a null data
			// would throw here.
			if(data.getExtras().getString(Intro.EXTRAS_RESULT).equals("true"))
			{
				bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				
			    // If the adapter is null, then Bluetooth is not supported
			    if (bluetoothAdapter == null) {
			    	
			       Toast.makeText(this, "블루투스가 지원되지 않는 폰입니다." , Toast.LENGTH_LONG).show();	      
				     
			        finish();
			        break;
			    }
			    else
			    {	
			    	if(debugLog)
  					{
  						Log.i(logTag, "temp print check time configration: "+ this.getTimeConfig());
  					}       	
  					// check display language
  					Locale currentLocale = getResources().getConfiguration().locale;
  					// getDisplayLanguage() names the language in the default locale, so a phone
  					// set to a language sees that language's own name. That is why native names
  					// are compared. Any language not listed falls back to index 1 (English).
  					if(debugLog) Log.i(logTag, "Phone Display language : "+currentLocale.getDisplayLanguage());
  					//"한국어"
  					if(currentLocale.getDisplayLanguage().equals("한국어"))
  					{
  						this.languageIndex = 0;
  					}
  					//"English"
  					else if(currentLocale.getDisplayLanguage().equals("English"))
  					{
  						this.languageIndex = 1;
  					}
  					//"日本語"
  					else if(currentLocale.getDisplayLanguage().equals("日本語"))
  					{
  						this.languageIndex = 2;
  					}
  					
  					//"中文"
  					else if(currentLocale.getDisplayLanguage().equals("中文"))
  					{
  						this.languageIndex = 3;
  					}
  					//"español"
  					else if(currentLocale.getDisplayLanguage().equals("español"))
  					{
  						this.languageIndex = 4;
  					}
  					//"Deutsch"
  					else if(currentLocale.getDisplayLanguage().equals("Deutsch"))
  					{
  						this.languageIndex = 5;
  					}
  					//"português"
  					else if(currentLocale.getDisplayLanguage().equals("português"))
  					{
  						this.languageIndex = 6;
  					}
  					//"français"
  					else if(currentLocale.getDisplayLanguage().equals("français"))
  					{
  						this.languageIndex = 7;
  					}
  					// 이외 언어
  					else
  					{
  						this.languageIndex = 1;            							
  					}
  					if(debugLog) Log.i(logTag, "Phone Display language, locale_index = "+this.languageIndex);
			        // deviceSettings[1] is used below as the index into every label array, so each
			        // of those arrays needs 8 entries (indices 0..7).
			        deviceSettings[1]=(byte)this.languageIndex;			        
			    	showNotification(1);
			        AppState.connectionType = preferenceStore.loadSettingFromPreferenceStore(this, "Bluetooth Connection Type");
			        int storedResizing = preferenceStore.loadSettingFromPreferenceStore(this, "resizing");
        			// Stored values 0 and 1 both enable resizing; any other stored value disables
        			// it.
        			if((storedResizing==0)||(storedResizing==1))
        			{
        				AppState.resizing = true;
        			}
        			else
        			{
        				AppState.resizing = false;
        			}        		
        			
        			AppState.vibrationOn = preferenceStore.loadOptionFromPreferenceStore(this, "vibration");
   				                   				
			        // settings must exist before the setting labels are built, since displayRatio is
			        // read from it.
			        settings = new AppState(this, handler);
       			
        			List<String> alarmRowLabels = new ArrayList<String>();
        			alarmRowLabels.add(firstModeLabels[deviceSettings[1]]);
        			alarmRowLabels.add(secondModeLabels[deviceSettings[1]]);
        			alarmRowLabels.add(thirdModeLabels[deviceSettings[1]]);
        			alarmRowLabels.add(fourthModeLabels[deviceSettings[1]]);
        			alarmRowLabels.add(fifthModeLabels[deviceSettings[1]]);
        			alarmRowLabels.add(sixthModeLabels[deviceSettings[1]]);
        			alarmRowLabels.add(seventhModeLabels[deviceSettings[1]]);
        			alarmRowLabels.add(eighthModeLabels[deviceSettings[1]]);
        			        			        			
        			List<String> settingRowLabels = new ArrayList<String>();
        			settingRowLabels.add(firstSettingLabels[deviceSettings[1]]);
        			// menuType 1 swaps in the alternate second and third setting labels.
        			if (AppState.menuType == 1)
        			{
        				settingRowLabels.add(secondSettingLabelsAlt[deviceSettings[1]]);
        				settingRowLabels.add(thirdSettingLabelsAlt[deviceSettings[1]]);
        			}
        			else
        			{
        				settingRowLabels.add(secondSettingLabels[deviceSettings[1]]);
        				settingRowLabels.add(thirdSettingLabels[deviceSettings[1]]);
        			}
        				
        			settingRowLabels.add(fourthSettingLabels[deviceSettings[1]]);
        			// The fifth setting is added only when displayRatio > 1.0. List positions
        			// after the fourth item therefore differ between the two cases.
        			if (settings.displayRatio > 1.0f) {
        				settingRowLabels.add(fifthSettingLabels[deviceSettings[1]]);
        			}
        			settingRowLabels.add(lastSettingLabels[deviceSettings[1]]);
        			settingRowLabels.add("Ver.Info");
        			        			
        			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.alarm_line);
        			// Divider size = bitmap size * settings.scale / density ratio. Example: a 30 px
        			// wide bitmap at 240 dpi (ratio 0.67) and scale 1.0 becomes 44 px.
        			int alteredWidth = (int)((bitmap.getWidth() * settings.scale ) / ratioTable[densityIndex]);
        			int alteredHeight = (int)((bitmap.getHeight() * settings.scale ) / ratioTable[densityIndex]);
        			// Each side is clamped to at least 1, because createScaledBitmap throws on a
        			// zero width or height.
        			bitmap = Bitmap.createScaledBitmap(bitmap
        					, (alteredWidth < 1) ? 1 : alteredWidth
        					, (alteredHeight < 1) ? 1 : alteredHeight
        					, true);
        			
        			alarmAdapter = new AlarmListAdapter(this, this, R.layout.alarm_item, alarmRowLabels);
                  	settingsAdapter = new MenuAdapter(this, this, R.layout.setting_item, settingRowLabels);
                  	                	
                  	// List View
                  	listView = new ListView(this);     	                	
                  	// A transparent cache color hint keeps the background visible while the list
                  	// scrolls.
                  	listView.setCacheColorHint(Color.TRANSPARENT);
                	
                	listView.setDivider(new BitmapDrawable(bitmap));
                	listView.setVerticalScrollBarEnabled(false);
                	listView.setOnItemClickListener(new ModeMenuItemClickListener(this));
                	// The list starts hidden and is shown later over settings.
                	listView.setVisibility(View.GONE);
        		
        			RelativeLayout rootLayout = new RelativeLayout(this);
       
        			// settings is added first so the list, added second, draws on top of it.
        			rootLayout.addView(settings);
        			rootLayout.addView(listView);      			
        			
        			this.setContentView(rootLayout);
       
        			AppState.languageLabel = languageLabels[languageIndex];
        			AppState.timeFormat = getTimeConfig();
        			        			
        			// Cancels any previous init timer, so only one init countdown exists.
        			if ( settings.initTimer != null )
        			{
        				settings.initTimer.cancel();
        				settings.initTimer = null;
        			}
        			
        			settings.initTimer = new InitSequenceCountdownTimer(this, 1500, 200);
        			// This flag is set to -1 at every start (below) and to 1 in finish(). Reading
        			// -1 therefore means the previous run never reached finish(). In that case
        			// Bluetooth is disabled and BtRecoveryTask runs after 2 s instead of the
        			// normal start via message 2.
        			int state = preferenceStore.loadSettingFromPreferenceStore(this, "process_terminated_state");
        			terminatedState = state;
        			if ( state == -1 ) {
        				bluetoothAdapter.disable();
        				if(debugLog) Log.i(logTag, "BT Disable because of terminate_state_error");
        				Timer recoveryTimer = new Timer();
        				BtRecoveryTask recoveryTask = new BtRecoveryTask(this, recoveryTimer);
        				recoveryTimer.schedule(recoveryTask,2000);
        			}
        			else {
        				initCounter = 0;        				
        				handler.sendMessage(handler.obtainMessage(2));        				
        			}      
        			preferenceStore.saveSettingIntoPreferenceStore(this, "process_terminated_state", -1);
			    }
			}
			else
			{
				finish();
			}
			break;
		// File picker result. A null data means no file was chosen; the notification is refreshed
		// either way.
		case 999:
			if(data != null)
			{
	    		AppState.playMode = 2;
	    		this.settings.fileSelected = true;
	    		this.settings.selectFile(data.getExtras().getString(PlayListControl.EXTRAS_FILENAME));
	    		handler.sendMessage(handler.obtainMessage(32));
			}
			showNotification(1);
			break;
		default : break;
    	}
	}		
	@Override
	public void onClick(View v) 
	{
	}	

	
	
    /**
     * Rebuilds settings for the new orientation, then re-shows the top dialog so it is laid out
     * again. layoutMode takes Configuration.orientation (1 portrait, 2 landscape).
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    	super.onConfigurationChanged(newConfig);
   	         	
    	if(debugLog) Log.i("aa", "ori = " + newConfig.orientation);    	
    	layoutMode = newConfig.orientation;
	   
		if(this.settings!= null)
		{
			settings.orientation= layoutMode;
			settings.resetLayout();
			settings.applyRatio(this.settings.displayRatio);
			settings.update(1);
		}
		if(debugLog) Log.i("dtd", "ori = " + layoutMode);
		
		//For Orientation
		if(this.stackTop > 0)
		{
			if(debugLog) 			
			Log.w(logTag, "Showing_Dialog_ID["+this.stackTop+"]: "+
			dialogStack[this.stackTop]);
			
         	// The top-of-stack slot holds the id of the showing dialog. Most cases clear
         	// selectionPending before dismissing and re-showing the same dialog. Cases 2, 3, 13, 16,
         	// 19, 20 and 26 to 29 leave it unchanged.
         	switch(dialogStack[this.stackTop])
			{                           		
				case 1 : if(this.connectDialog != null)
        			{
						if(this.connectDialog.isShowing())
						{
							this.selectionPending = false;
							this.connectDialog.dismiss();
	
							showConnectDialog();
							
							if(this.searchActive)
							{
								searchProgressBar.setVisibility(View.VISIBLE);
							}
	                    	else
	                    	{
	                    		searchProgressBar.setVisibility(View.GONE);
	                    	}
							Log.i("dtd", "deviceSearchState = " + searchProgressBar.isShown());
						}
        			}
					break;
				case 2 : if(this.connectingDialog != null)
				{
					if(this.connectingDialog.isShowing()) {
						this.connectingDialog.dismiss();                        		
						showConnectingDialog();
					}
            	}
				break;
				case 3 : if(this.connectFailDialog != null)
        			{
        				if(this.connectFailDialog.isShowing())
						{
        					this.connectFailDialog.dismiss();
                        	
							showConnectFailDialog();
						}
		        	}
					break;
				case 4 : if(this.deviceListDialog != null)
				{
					if(this.deviceListDialog.isShowing())
					{
						this.selectionPending = false;
	                	this.deviceListDialog.dismiss();				                     	
	                    
	                	showSearchDialog();                
	                    
	                    if(this.searchActive)
	                    {
	                    	searchProgressBar.setVisibility(View.VISIBLE);
	                    }
	                    else
	                    {
	                    	searchProgressBar.setVisibility(View.GONE);
	                    }
	                   	Log.i("dtd", "deviceSearchState = " + searchProgressBar.isShown());
					}                         	
				}
				break;
				case 5 : if(this.modeDialog != null)
				{
					if(this.modeDialog.isShowing())
					{
						this.selectionPending = false;

	                	this.modeDialog.dismiss();
	                	showModeDialog();
					}
                }
				break;
				// Id 6 shares modeDialog with id 5 but re-shows it through
				// showRadioDialog.
				case 6 : if(this.modeDialog != null)
				{
					if(this.modeDialog.isShowing())
					{
						this.selectionPending = false;

	                	this.modeDialog.dismiss();
						showRadioDialog();
					}
                }
				break;
				case 7 : if(this.fileListDialog != null)
        			{
        				if(this.fileListDialog.isShowing())
        				{
        					this.selectionPending = false;
        					this.fileListDialog.dismiss();
	        				showFileListDialog();
        				}
                    }
        			break;                        		                        		
				case 8 : if(this.sleepTimerDialog != null)
        			{
        				if(this.sleepTimerDialog.isShowing())
        				{
        					this.selectionPending = false;
        					this.sleepTimerDialog.dismiss();
	                    	showSleepDialog();
        				}
        			}
        			break;
				case 10 :
					if(this.scanDialog!=null)
					{
						if(this.scanDialog.isShowing())
						{
							this.selectionPending = false;
	
							this.scanDialog.dismiss();
							showScanDialog();
						}
					}
					break; 
				case 11 : if(this.copyDialog != null)
				{
					if(this.copyDialog.isShowing())
					{
						this.selectionPending = false;

						this.copyDialog.dismiss();
	                	showCopyDialog();
					}
				}
				break;
				case 12 : if(this.copyingDialog != null)
        			{
        				if(this.copyingDialog.isShowing())
        				{
        					this.selectionPending = false;
        					this.copyingDialog.dismiss();
        					showCopyingDialog();
        				}
		        	}
        			break;
				case 13 : if(this.copyCompleteDialog != null)
				{
					if(this.copyCompleteDialog.isShowing())
					{
						this.copyCompleteDialog.dismiss();
						showCopyCompleteDialog();
					}
				}
				break;
				case 14 : if(this.alarmModeDialog != null)
        			{
        				if(this.alarmModeDialog.isShowing())
        				{
        					this.selectionPending = false;
        					this.alarmModeDialog.dismiss();
        					showAlarmModeDialog();
        				}
                    }
        			break;
				case 15 : if(this.alarmSoundDialog != null)
        			{
        				if(this.alarmSoundDialog.isShowing())
        				{
        					this.selectionPending = false;
        					this.alarmSoundDialog.dismiss();
        					showAlarmSoundDialog();
        				}
                    }
        			break;
				case 16 : if(this.powerOffDialog != null)
				{
					if(this.powerOffDialog.isShowing())
            		{                   			
						this.powerOffDialog.dismiss();
                    	
						showPowerOffDialog();
            		}
        		}
				break;
				case 17 : if(this.vibrationDialog != null)
				{
					if(this.vibrationDialog.isShowing())
        			{
        				this.selectionPending = false;
        				this.vibrationDialog.dismiss();
        				showVibrationDialog();
        			}
        		}
				break;
				case 18 : if(this.displayDialog != null)
        			{
        				if(this.displayDialog.isShowing())
        				{
        					this.selectionPending = false;
        					this.displayDialog.dismiss();
        					showDisplayDialog();
        				}
                    }
        			break;
				case 19 : if(this.helpDialog != null)
        			{
						if(this.helpDialog.isShowing())
						{
							this.helpDialog.dismiss();
	                    	
	                    	showHelpDialog();
						}
		        	}
					break;
				case 20 : if(this.exitDialog != null)
	           		{         
						if(this.exitDialog.isShowing()){
							this.exitDialog.dismiss();
		                	showExitDialog();
                        }
		        	}
					break;
				case 26 : if(this.copyCancelDialog != null)
        			{
        				if(this.copyCancelDialog.isShowing())
        				{
        					this.copyCancelDialog.dismiss();
        					showCopyCancelDialog();
        				}
                    }
        			break;
				// Id 27 is only dismissed, not re-shown.
				case 27 : if(this.alarmTimeDialog != null)
	          			{
						if(this.alarmTimeDialog.isShowing())
						{
							this.alarmTimeDialog.dismiss();
						}
                    }
					break;
				case 28 : if(this.alarmTimeDialog != null)
				{
					if(this.alarmTimeDialog.isShowing())
					{
						this.alarmTimeDialog.dismiss();
						showAlarmTimeDialog();
					}
		           		}
					break;
				case 29 : if(this.presetListDialog != null)
        			{
        				if(this.presetListDialog.isShowing())
        				{
        					this.presetListDialog.dismiss();
	        				showPresetListDialog();
        				}
                    }
        			break;
				case 30 : if(this.stereoMonoDialog != null)
	           		{         
					if(this.stereoMonoDialog.isShowing()){			            					
							this.selectionPending = false;
							this.stereoMonoDialog.dismiss();			            					
			                showStereoMonoDialog();
		                }
					}
					break;		                             	
                
				default : break;
			}
		}		
		// The list layout is recomputed last, after layoutMode has the new orientation.
		updateListLayout();
		
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{        
		super.onCreate(savedInstanceState);
		appContext = this;        
		// Portrait is forced here and again in onRestart and onWindowFocusChanged.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
     			        	
     	DisplayMetrics metrics = new DisplayMetrics();    	
    	getWindowManager().getDefaultDisplay().getMetrics(metrics);    	
    	if(metrics.heightPixels >= metrics.widthPixels )
    		layoutMode = 1;
    	else
    		layoutMode = 2;
    			            	
    	// Picks the entry of ratioTable[] used to scale bitmaps. Densities other than the four listed
    	// use the 240 dpi entry (0.67).
    	int density = metrics.densityDpi;
    	if(density == DisplayMetrics.DENSITY_LOW)//120
    		densityIndex = 0;
    	else if(density==DisplayMetrics.DENSITY_MEDIUM)//160
    		densityIndex = 1;
    	else if(density==DisplayMetrics.DENSITY_HIGH)//240
    		densityIndex = 2;
    	else if(density==DisplayMetrics.DENSITY_XHIGH)//320
    		densityIndex = 3;
    	else
    		densityIndex = 2;
        	
     	// All further setup waits for Intro's result under request code 998 in onActivityResult.
     	startActivityForResult(new Intent(this, Intro.class), 998);  				    
	}	
   
        @Override
        public boolean onCreateOptionsMenu(Menu menu) 
        {        	
        	return(super.onCreateOptionsMenu(menu));
        }  
       
       @Override
       protected void onDestroy()
       {
           if(this.connectFailDialog != null)
           {
               if(this.connectFailDialog.isShowing()) {
                   this.connectFailDialog.dismiss();
               }
           }

           if(this.connectDialog != null)
           {
               if(this.connectDialog.isShowing()) {
                   this.connectDialog.dismiss();
               }
           }

           super.onDestroy();
       }
       
         @Override
         public boolean onKeyDown(int keyCode,KeyEvent event)
         {                          
               // Back never leaves directly; it opens the exit dialog and consumes the key.
               if(keyCode == KeyEvent.KEYCODE_BACK)
               {                     
                  this.showExitDialog();
                  return true;
               }
               
               // The tracked volume level changes only while music is active and stays within
               // 0..settings.maxVolume. The key still goes on to super, so the system volume changes
               // as well.
               if(keyCode == KeyEvent.KEYCODE_VOLUME_UP)
               {
            	   // Sound number up                            
            	   if(settings.audioManager.isMusicActive())
            	   {
            		   if(AppState.volumeLevel < settings.maxVolume)
            		   {
            			   AppState.volumeLevel++; 
            		   }            		 
            	   }
            	   if ( debugLog )
            	   {
            		   Log.i(logTag, "Avolume Up: " + AppState.volumeLevel);
            	   }
               }
               if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
               {
                   if(settings.audioManager.isMusicActive())
                   {
                       if(AppState.volumeLevel > 0)
                       {
                    	   AppState.volumeLevel--;
                       }
                   }
                   if ( debugLog )
                   {
                 		  Log.i(logTag, "Avolume Down: " + AppState.volumeLevel);
                   }
               }
               return super.onKeyDown(keyCode, event);
         }    
  
         @Override
         public boolean onOptionsItemSelected(MenuItem item)
         {
        	 // Menu ids 2..9 map to language indices 0..7, in the same order as the locale mapping
        	 // in onActivityResult.
        	 switch(item.getItemId()) {         	
         		case(2):
         		{
         			this.languageIndex=0;
         			deviceSettings[1]=((byte)this.languageIndex);         									
         			
         			break;
         		}
         		case(3):
         		{
         			this.languageIndex=1;
         			deviceSettings[1]=((byte)this.languageIndex);         										
         			
         			break;
         		}
         		case(4):
         		{
         			this.languageIndex=2;
         			deviceSettings[1]=((byte)this.languageIndex);          										
         			
         			break;
         		}
         		case(5):
         		{
         			this.languageIndex=3;
         			deviceSettings[1]=((byte)this.languageIndex);   				
         			break;
         		}
         		case(6):
         		{
         			this.languageIndex=4;
         			deviceSettings[1]=((byte)this.languageIndex);         									
         			
         			break;
         		}
         		case(7):
         		{
         			this.languageIndex=5;
         			deviceSettings[1]=((byte)this.languageIndex);       									
         			break;
         		}
         		case(8):
         		{
         			this.languageIndex=6;
         			deviceSettings[1]=((byte)this.languageIndex);        							
         			
         			break;
         		}
         		case(9):
         		{
         			this.languageIndex=7;
         			deviceSettings[1]=((byte)this.languageIndex);         									
         			
         			break;
         		}
         		default :
         	}
         	
            return super.onOptionsItemSelected(item);
         }

         @Override
         public void onPause()
         {    
        	 if(debugLog) Log.i(logTag, "OnPause - unregisterReceiver()");
        	// Paired with onResume, which registers both receivers again.
        	if(bluetoothReceiver != null)
        	{
        		unregisterReceiver(bluetoothReceiver);
        		bluetoothReceiver = null;
         	}
        	if(mediaReceiver!=null)
        	{
        		unregisterReceiver(mediaReceiver);
        		mediaReceiver = null;
        	}
		  super.onPause();	
         }

    	@Override
    	public boolean onPrepareOptionsMenu(Menu menu)
    	{
    		// The menu is cleared every time it is prepared, so no option items are shown.
    		menu.clear();
	        return super.onPrepareOptionsMenu(menu);
    	}

    	 @Override
         protected void onRestart()
         {
			//Updating screen orientation state.           
        	if(debugLog) Log.w(logTag, "MainControl - onRestart(),  value = "+Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
		  
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);			  			  
     				  
        	super.onRestart();
         }
         
         @Override
         public void onResume() {
        	 // Unregistering a receiver that is not registered throws IllegalArgumentException,
        	 // which is ignored here.
        	 if(mediaReceiver!=null)
        	 {
        		 try {
        			 if(debugLog) Log.i(logTag, "mReceiver1 is not null");        			        			 
        			 unregisterReceiver(mediaReceiver);
	        		 mediaReceiver = null;
        		 }
        		 catch(IllegalArgumentException ex) {
        			 //Ignore
        			 if(debugLog) Log.w(logTag, "unregisterReceiver(mReceiver1) error");
        		 }
        	 }
        	// Register BroadcastReceiver        	 
        	 // Intent filter for detecting SD card umount, eject etc.
        	 IntentFilter mediaFilter = new IntentFilter(Intent.ACTION_MEDIA_UNMOUNTED);
        	 mediaFilter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
        	 mediaFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        	 // Media mount and scanner broadcasts carry a file: URI. Without this data scheme the
        	 // filter would not match them.
        	 mediaFilter.addDataScheme("file"); 
        	 if(debugLog) Log.i(logTag, "make mReceiver1");
             mediaReceiver = new MediaReceiver(this);        
             if(debugLog) Log.i(logTag, "Try registerReciver(mReceiver1, intentFilter1)");
             registerReceiver(mediaReceiver, mediaFilter);
             if(debugLog) Log.i(logTag, "Register mReceiver1 Sucessed");
             
        	// Telphone Manager For Handling Phone Event
   		  	// A new PhoneStateWatcher is listened to on every resume; the previous one stops first.
   		  	telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
   		  	if (phoneStateWatcher != null) telephonyManager.listen(phoneStateWatcher, PhoneStateListener.LISTEN_NONE);
        	 phoneStateWatcher = new PhoneStateWatcher(this);
   		  	telephonyManager.listen(phoneStateWatcher, PhoneStateListener.LISTEN_CALL_STATE);
   		  	
        	// Register Bluetooth
        	if(bluetoothReceiver!=null)
        	{
        		try {
        			if(debugLog) Log.i(logTag, "bluetoothReceiver is not null");
        			unregisterReceiver(bluetoothReceiver);
        			bluetoothReceiver = null;
        		}
           		catch(IllegalArgumentException ex) {
        				//Ignore
           			if(debugLog) Log.w(logTag, "unregisterReceiver(bluetoothReceiver) error");
        		}
        	}
        	// Intent filter for detecting BluetoothDevice Found
        	IntentFilter intentFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);        
        	// Besides Bluetooth discovery, this receiver also gets locale and time changes.
        	intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        	intentFilter.addAction(BluetoothDevice.ACTION_FOUND);        
        	intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);        
            bluetoothReceiver = new BluetoothReceiver(this);   
            if(debugLog) Log.i(logTag, "Try registerReciver(bluetoothReceiver, filter)");
            registerReceiver(bluetoothReceiver, intentFilter);
            if(debugLog) Log.i(logTag, "Register bluetoothReceiver Sucessed");
            super.onResume();
         }

         @Override
         public void onStart()
         {              	     	  
          	super.onStart();
         }

         @Override
         public void onStop()
         {            
        	 if(debugLog) Log.w(logTag, "onStop() is called");        	          	  
          	super.onStop();
         }

         @Override
         public void onWindowFocusChanged(boolean hasFocus)
         {
        	 super.onWindowFocusChanged(hasFocus);
        	 // Portrait is requested again each time focus changes.
        	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
         }

    /**
     * Connects to address (search OK, connect-list OK), keeping the confirmed row and the list
     * type for a retry from the connect-fail dialog. The service is created on first use, as in
     * ConnectFailRetryClickListener.
     */
    final void connectUnit(int row, int connectionType, String address) {
        if (btControlService == null) {
            btControlService = new BtControlService(this, handler, settings);
        }
        lastSelectedDeviceIndex = row;
        btControlService.connectionType = connectionType;
        btControlService.connect(bluetoothAdapter.getRemoteDevice(address));
        showConnectingDialog();
    }

    /** Settings row 0: the source dialog (5); the "Radio" control opens the band dialog (6). */
    final void openSourceSelect() {
        showModeDialog();
    }

    /** Settings row 1: switches the menu list to the alarm list. */
    final void openTimerSetting() {
        settings.showList(0x63);
    }

    final void openSleepTimer() {
        showSleepDialog();
    }

    /** Wide settings row 4, the feature On/Off row: the display dialog. */
    final void openDisplaySetting() {
        showDisplayDialog();
    }

    final void openAbout() {
        showHelpDialog();
    }

    /** Alarm row 1 (alarm pattern): picks the timer slot. */
    final void openAlarmSelect() {
        showAlarmModeDialog();
    }

    /** Alarm row 3 (alarm time). */
    final void openAlarmTime() {
        showAlarmTimeDialog();
    }

    /** Alarm row 4 (source). */
    final void openAlarmSource() {
        showAlarmSoundDialog();
    }

    /** Alarm row 7 (snooze time): the nearest dialog is the sleep timer. */
    final void openSnoozeTime() {
        showSleepDialog();
    }

    /**
     * Sends the entry of the current slot to the unit as 0x0D 0x0C: slot, on hour, on minute,
     * off hour, off minute, on flag, source code, volume.
     */
    final void saveAlarms() {
        AlarmEntry entry = (AppState.slot % 2 == 0)
                ? AppState.evenAlarms[AppState.slot / 2] : AppState.oddAlarms[AppState.slot / 2];
        byte[] data = new byte[]{(byte) AppState.slot, (byte) entry.getOnHour(),
                (byte) entry.getOnMinute(), (byte) entry.getOffHour(), (byte) entry.getOffMinute(),
                (byte) (entry.isOn() ? 1 : 0), (byte) entry.getSource(), (byte) entry.getVolume()};
        sendPacketWithData(0x0D, 0x0C, data.length, data);
    }

    /** Media_Mode_List index (= AppState.mediaMode) -> source code of 00 01; used by onPacket. */
    static final int[] MEDIA_SOURCE_CODES =
            {0x10, 0x40, 0x41, 0x20, 0x60, 0x50, 0x51, 0x70, 0x30, 0x90, 0xB0, 0x52};

    /** ControlCallback (BtControlService): the link is open; starts the init sequence. */
    @Override
    public void onConnected(String address) {
        AppState.isConnected = true;
        AppState.connectState = 1;
        AppState.connectionType = btControlService.connectionType;
        deviceAddress = address;
        AppState.canSendAddress = true;
        sendDeviceAddress(0x00, 0x02, 0x00);
        if (connectingDialog != null && connectingDialog.isShowing()) {
            connectingDialog.dismiss();
        }
        activityResultPending = false;
        if (settings.initTimer == null) {
            settings.initTimer = new InitSequenceCountdownTimer(this, 1500, 200);
        }
        settings.initTimer.start();
        settings.update(0);
    }

    /** ControlCallback (BtControlService): the connection failed; offers Retry / Cancel (3). */
    @Override
    public void onConnectFailed() {
        AppState.isConnected = false;
        AppState.connectState = 0;
        activityResultPending = false;
        if (connectingDialog != null && connectingDialog.isShowing()) {
            connectingDialog.dismiss();
        }
        showConnectFailDialog();
    }

    /**
     * ConnectFinishCountdownTimer, 50 ms after Retry: shows the connecting dialog (2), unless the
     * connection has already answered.
     */
    final void onReconnectStarted() {
        if (activityResultPending) {
            showConnectingDialog();
        }
    }

    /** ControlCallback (BtControlService): one frame from the unit (README, "Link protocol"). */
    @Override
    public void onPacket(int main, int sub, byte[] d) {
        switch ((main << 8) | sub) {
            case 0x0001: { // current source
                int code = d[0] & 0xFF;
                if (code >= 0x80) {
                    AppState.radioMode = code - 0x80;
                } else {
                    AppState.radioMode = 0;
                    for (int i = 0; i < MEDIA_SOURCE_CODES.length; i++) {
                        if (MEDIA_SOURCE_CODES[i] == code) {
                            AppState.mediaMode = i;
                        }
                    }
                }
                AppState.statusText = settings.currentSourceName(); // settings row 0's value
                break;
            }
            case 0x0003: // hello answer: power state
            case 0x0007: // power state
                AppState.powered = d[0] == 1;
                AppState.powerState = d[0];
                break;
            case 0x0004: { // supported sources
                int media = (d[0] & 0xFF) | (d[1] & 0xFF) << 8;
                for (int i = 0; i < AppState.mediaModeEnabled.length; i++) {
                    AppState.mediaModeEnabled[i] = (media >> i & 1) != 0;
                }
                for (int i = 0; i < AppState.radioModeEnabled.length; i++) {
                    AppState.radioModeEnabled[i] = (d[2] >> i & 1) != 0;
                }
                if (settings.supportedModeTimer != null) {
                    settings.supportedModeTimer.cancel();
                    settings.supportedModeTimer = null;
                }
                break;
            }
            case 0x0006: // media states (SD, USB1, USB2) and stereo mode
                AppState.mediaState[1] = d[0];
                AppState.mediaState[2] = d[1];
                AppState.mediaState[3] = d[2];
                settings.stereoMode = d[3];
                if (settings.featureListTimer != null) {
                    settings.featureListTimer.cancel();
                    settings.featureListTimer = null;
                }
                break;
            case 0x0008: // stereo mode
                settings.stereoMode = d[0];
                break;
            case 0x0D0B: { // timers: even count, odd count, 8 bytes per entry, then each group's sources (count, codes)
                AppState.evenAlarmCount = d[0];
                AppState.oddAlarmCount = d[1];
                AppState.evenAlarms = new AlarmEntry[d[0]];
                AppState.oddAlarms = new AlarmEntry[d[1]];
                int sources = 2 + 8 * (d[0] + d[1]);
                for (int k = 2; k < sources; k += 8) {
                    AlarmEntry entry = new AlarmEntry(d[k]);
                    entry.setOnHour(d[k + 1]);
                    entry.setOnMinute(d[k + 2]);
                    entry.setOffHour(d[k + 3]);
                    entry.setOffMinute(d[k + 4]);
                    entry.setOn((d[k + 5] & 1) != 0);
                    entry.setSource(d[k + 6] & 0xFF);
                    entry.setVolume(d[k + 7]);
                    (d[k] % 2 == 0 ? AppState.evenAlarms : AppState.oddAlarms)[d[k] / 2] = entry;
                }
                settings.evenSlotSources = java.util.Arrays.copyOfRange(d, sources + 1, sources + 1 + d[sources]);
                sources += 1 + d[sources];
                settings.oddSlotSources = java.util.Arrays.copyOfRange(d, sources + 1, sources + 1 + d[sources]);
                AppState.alarmsSet = true;
                AppState.mode = 1;
                if (alarmAdapter != null) {
                    alarmAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 0x0D14: // sleep timer: on flag, minutes
                settings.sleepTimerEnabled = d[0] != 0;
                sleepMinutes = d[0] == 0 ? 0 : d[1] & 0xFF;
                // Alarm row 7 (the snooze row, which opens this dialog) shows the same value.
                settings.snoozeOn = settings.sleepTimerEnabled;
                settings.snoozeMinutes = String.valueOf(sleepMinutes);
                if (settingsAdapter != null) {
                    settingsAdapter.notifyDataSetChanged();
                }
                break;
            case 0x0015: { // file list page: total, first index, (id hi, id lo, name length, name)*
                if (d[1] == 0) {
                    fileItems.clear();
                    settings.songIds.clear();
                }
                for (int k = 2; k + 3 <= d.length; k += 3 + (d[k + 2] & 0xFF)) {
                    settings.songIds.add(String.valueOf((d[k] & 0xFF) << 8 | d[k + 1] & 0xFF));
                    fileItems.add(new String(d, k + 3, d[k + 2] & 0xFF, StandardCharsets.UTF_8));
                }
                if (fileListAdapter != null) {
                    fileListAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 0x0016: // now playing file id
                settings.currentSongId = (d[0] & 0xFF) << 8 | d[1] & 0xFF;
                if (fileListAdapter != null) {
                    fileListAdapter.notifyDataSetChanged();
                }
                break;
            case 0x0032: { // preset list: count, (name length, name)*
                cachedItems.clear();
                for (int k = 1; k < d.length; k += 1 + (d[k] & 0xFF)) {
                    cachedItems.add(new String(d, k + 1, d[k] & 0xFF, StandardCharsets.UTF_8));
                }
                if (presetListAdapter != null) {
                    presetListAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 0x0011: { // copy progress: state (1 running, 2 complete, 3 cancelled), done, total
                copyTotal = d[2] & 0xFF;
                copyPercent = copyTotal == 0 ? 0 : (d[1] & 0xFF) * 100 / copyTotal;
                boolean copying = copyingDialog != null && copyingDialog.isShowing();
                if (d[0] == 1 && copying) {
                    progressBar.setProgress(copyPercent);
                    fileNumberText.setText((d[1] & 0xFF) + " / " + copyTotal);
                } else if (d[0] != 1) {
                    if (copying) {
                        copyingDialog.dismiss();
                    }
                    if (d[0] == 2) {
                        showCopyCompleteDialog();
                    }
                }
                break;
            }
            case 0x0033: // tuned preset (row of the preset list)
                if ((d[0] & 0xFF) < cachedItems.size()) {
                    settings.presetName = (String) cachedItems.get(d[0] & 0xFF);
                }
                break;
            default: // unknown frames change nothing here
                break;
        }
        settings.update(0);
    }
}
